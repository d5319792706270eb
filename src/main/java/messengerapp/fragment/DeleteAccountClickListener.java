package messengerapp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a rapid second tap opens no second confirmation dialog.
 */
final class DeleteAccountClickListener extends DebouncingOnClickListener {
    final SettingsFragment fragment;

    DeleteAccountClickListener(SettingsFragment target) {
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onDeleteAccountButtonClick();
    }
}
