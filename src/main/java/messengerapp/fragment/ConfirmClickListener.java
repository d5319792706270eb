/*
 * Runs a given action when the confirmation dialog's positive button is pressed, then marks the
 * profile as viewed in AppPrefs.
 */
package messengerapp.fragment;

import android.content.Context;
import android.content.DialogInterface;

import messengerapp.core.AppPrefs;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final InBoxFragment fragment;
    final Runnable runnable;
    final Context context;

    ConfirmClickListener(InBoxFragment target, Runnable r, Context c) {
        fragment = target;
        runnable = r;
        context = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            // The action runs first, so the flag is set only if run returns without throwing.
            runnable.run();
            AppPrefs.setProfileViewed(context);
        }
    }
}
