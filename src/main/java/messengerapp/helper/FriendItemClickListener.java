/*
 * Opens the chat with the friend whose row was tapped.
 */
package messengerapp.helper;

import android.view.View;
import android.widget.AdapterView;

import messengerapp.message.Friend;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final SlidingMenuHelper helper;

    FriendItemClickListener(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the friend from the row's view holder, which bindView refreshes on each bind, so a
        // recycled row yields its current friend.
        Friend item = ((SlidingMenuHelper.FriendItemViewHolder) view.getTag()).friend;
        SlidingMenuHelper.openChat(helper, item);
    }
}
