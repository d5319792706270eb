/*
 * Forwards each checked change of the read-notification switch to SettingsFragment, which stores
 * the new value in AppPrefs.
 */
package messengerapp.fragment;

import android.widget.CompoundButton;

final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    SettingsCheckedListener(SettingsFragment target) {
        fragment = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onReadNotificationCheckboxChanged(isChecked);
    }
}
