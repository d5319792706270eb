/*
 * Picasso callback for friend thumbnails; both methods are empty, so a load's success or failure
 * changes nothing in the row.
 */
package messengerapp.helper;

import com.squareup.picasso.Callback;

class ThumbnailLoadCallback implements Callback {
    final FriendsCursorAdapter adapter;

    ThumbnailLoadCallback(FriendsCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
