/*
 * Shows the dialog that matches the stored sleep-clock setting: the on dialog when it is enabled,
 * otherwise the off one.
 */
package messengerapp.helper;

import android.app.Activity;

import messengerapp.core.AppPrefs;
import messengerapp.widget.SleepClockOffDialog;
import messengerapp.widget.SleepClockOnDialog;

public class SleepClockDialogHelper {
    private Activity activity;

    public SleepClockDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showSleepClockDialog() {
        // The preference is read at each call, so the dialog reflects the value stored at that
        // moment.
        if(AppPrefs.isSleepClockEnabled(activity)) {
            new SleepClockOnDialog(activity).show();
        } else {
            new SleepClockOffDialog(activity).show();
        }
    }

}
