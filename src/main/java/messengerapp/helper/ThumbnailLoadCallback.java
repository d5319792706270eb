package messengerapp.helper;

import com.g.c.m;

/**
 * Both callbacks are empty, so load results do not change the row.
 */
class ThumbnailLoadCallback implements m {
    final FriendsCursorAdapter adapter;

    ThumbnailLoadCallback(FriendsCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
