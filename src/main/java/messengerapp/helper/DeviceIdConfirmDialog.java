/*
 * Asks the user to agree to device-id use. The check shows the dialog only while the stored flag
 * is false, the agree and decline listeners record the answer, and showing the dialog also reports
 * a screen view to the analytics tracker.
 */
package messengerapp.helper;

import android.app.Activity;
import android.app.AlertDialog;

import info.sativusdot.msb.android.R;
import messengerapp.core.AppPrefs;
import messengerapp.core.TrackerId;
import messengerapp.core.TrackerRegistry;

/**
 * Shows a confirmation dialog asking the user to agree
 * to the use of the device id.
 * 
 */
public class DeviceIdConfirmDialog {
    /**
     * Both button listeners read this field, for the preferences context and, on decline, to
     * finish the activity.
     */
    Activity activity;

    public DeviceIdConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void checkDeviceIdAndConfirm() {
        if(!AppPrefs.isDeviceIdAccepted(activity.getApplicationContext())) {
            showConfirmDialog();
        }
    }

    public void showConfirmDialog() {
        // Not cancelable, so the back key cannot dismiss it; the user must pick a button, and each
        // button writes the flag.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.device_id_confirmation_title)
                .setMessage(R.string.device_id_confirmation_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agreed, new AgreeClickListener(this))
                .setNegativeButton(R.string.not_agreed, new DeclineClickListener(this))
                .show();

        com.google.android.gms.analytics.Tracker tracker = TrackerRegistry.getTracker(TrackerId.APP_TRACKER);
        // The tracker can be absent, and then the screen view is skipped.
        if (tracker != null) {
            tracker.setScreenName("/confirm");
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }
}
