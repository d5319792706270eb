/*
 * Opens the profile of the friend stored in the tapped thumbnail's tag, through the adapter's
 * helper.
 */
package messengerapp.helper;

import android.view.View;

import messengerapp.message.Friend;

class ProfileThumbnailClickListener implements View.OnClickListener {

    final FriendsCursorAdapter adapter;

    ProfileThumbnailClickListener(FriendsCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindView resets this tag on each bind, so a recycled row gives its current friend.
        Friend friend = (Friend) view.getTag();
        adapter.helper.openProfile(friend);
    }
}
