/*
 * Toggles the favorite state of the friend stored as the clicked view's tag, delegating to the
 * helper through the adapter.
 */
package messengerapp.helper;

import android.view.View;

import messengerapp.message.Friend;

class FavoriteClickListener implements View.OnClickListener {
    final FriendsCursorAdapter adapter;

    FavoriteClickListener(FriendsCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindView sets this tag to the row's Friend, so the cast holds for favorite buttons.
        Friend friend = (Friend) view.getTag();
        adapter.helper.toggleFavorite(friend);
    }
}
