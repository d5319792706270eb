/*
 * Asks the helper to confirm removal of the friend tagged on the tapped remove button.
 */
package messengerapp.helper;

import android.view.View;

import messengerapp.message.Friend;

class RemoveFriendClickListener implements View.OnClickListener {

    final FriendsCursorAdapter adapter;

    RemoveFriendClickListener(FriendsCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindView resets this tag on each bind, so a recycled row gives its current friend.
        Friend friend = (Friend) view.getTag();
        adapter.helper.confirmRemoveFriend(friend);
    }
}
