/*
 * Forwards a tap on the block-list button to SettingsFragment.onBlockListButtonClick through the
 * debouncing base class, which invokes doClick.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BlockListClickListener extends DebouncingOnClickListener {
    final SettingsFragment fragment;

    BlockListClickListener(SettingsFragment target) {
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onBlockListButtonClick();
    }
}
