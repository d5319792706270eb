/*
 * Starts interstitial and native ad loads for one activity; both ad listeners push their show
 * steps onto the shared queue, so ads appear one after another.
 */
package messengerapp.helper;

import android.app.Activity;

import com.app.lib.interstitial.ui.InterstitialController;
import com.app.lib.nativead.ui.NativeAdController;

public class AdLoader {
    RunnableQueue queue = new RunnableQueue();
    Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadInterstitialAd() {
        InterstitialController.create(activity, new InterstitialListener(this))
            .load();
    }

    public void loadNativeAd() {
        NativeAdController.create(activity, new NativeAdListener(this))
            .load();
    }

    public void release() {
        // Queued native-ad steps read this field when they run, so they see null after release.
        activity = null;
    }
}
