/*
 * Click handler that reads the ProfileItem stored as the clicked view's tag and passes it to the
 * adapter's listener. It does nothing while no listener is set.
 */
package messengerapp.widget;

import android.view.View;

import messengerapp.api.ProfileItem;

class BlockUserClickForwarder implements View.OnClickListener {

    final BlockUserAdapter adapter;

    BlockUserClickForwarder(final BlockUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        final ProfileItem item = (ProfileItem) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onBlockedUserClick(item);
        }
    }
}
