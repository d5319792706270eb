/*
 * Handles the decline button of the device-id dialog: it stores the refusal in preferences and
 * finishes the activity that showed the dialog.
 */
package messengerapp.helper;

import android.content.DialogInterface;

import messengerapp.core.AppPrefs;

class DeclineClickListener implements DialogInterface.OnClickListener {

    DeviceIdConfirmDialog owner;

    DeclineClickListener(DeviceIdConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPrefs.setDeviceIdAccepted(owner.activity.getApplicationContext(), false);
        // The flag is saved first, so the refusal persists even though the activity closes.
        owner.activity.finish();
    }
}
