/*
 * Handles the agree button of the device-id dialog by storing acceptance in app preferences and
 * then posting an EmptyModel event on the shared bus.
 */
package messengerapp.helper;

import android.content.DialogInterface;

import messengerapp.message.EmptyModel;
import messengerapp.core.AppPrefs;
import messengerapp.core.BusProvider;

class AgreeClickListener implements DialogInterface.OnClickListener {

    DeviceIdConfirmDialog owner;

    AgreeClickListener(DeviceIdConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPrefs.setDeviceIdAccepted(owner.activity.getApplicationContext(), true);
        // Posted after the flag is saved, so a subscriber that reads the preference sees true.
        BusProvider.getBus().post(new EmptyModel());
    }
}
