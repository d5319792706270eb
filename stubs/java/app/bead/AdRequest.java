// Stand-in for the ad SDK's missing ad request (part of app.bead not in the first commit). There
// is no ad server: requestAd() fills the zone, on the main thread, with one placeholder ad (an
// orange block) and writes its data and image files, plus the _TEMP copies of the last good ad.
package app.bead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util.codec.AdStorage;

class AdRequest {
    private final Context context;
    private final String zoneId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdRequestState state = AdRequestState.Idle;
    private int served = 0;

    AdRequest(Context context, String zoneId, OrientationMode orientation, AdLayout layout) {
        this.context = context.getApplicationContext();
        this.zoneId = zoneId;
    }

    AdRequest(Context context, String zoneId, OrientationMode orientation, AdDisplayType type) {
        this(context, zoneId, orientation, AdLayout.Banner);
    }

    AdRequestState getState() {
        return state;
    }

    String getDataFileName() {
        return "bead_" + zoneId + ".dat";
    }

    String getImageFileName() {
        return "bead_" + zoneId + ".png";
    }

    void requestAd() {
        if (state == AdRequestState.Downloading) {
            return;
        }
        state = AdRequestState.Downloading;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != AdRequestState.Downloading) {
                    return;
                }
                Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(0xE0, 0x80, 0x20));
                AdResponse ad = new AdResponse("imp-" + zoneId + "-" + (++served), "https://example.com/");
                if (AdStorage.saveObject(context, getDataFileName(), ad)
                        && AdStorage.saveBitmap(context, getImageFileName(), image)) {
                    state = AdRequestState.Received;
                    prepareFallback();
                } else {
                    state = AdRequestState.Failed;
                }
            }
        });
    }

    void cancel() {
        state = AdRequestState.Cancelling;
    }

    /** Makes the _TEMP files hold the last ad received. */
    void prepareFallback() {
        AdStorage.copy(context, getDataFileName(), getDataFileName() + "_TEMP");
        AdStorage.copy(context, getImageFileName(), getImageFileName() + "_TEMP");
    }

    void sendImpression(String impressionId) {
        Log.i("Bead", "impression " + impressionId);
    }
}
