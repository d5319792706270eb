/*
 * Looks up one friend row by user id through the FriendContract content provider. It returns a
 * Friend built from the first match, or null, and closes the cursor on every path.
 */
package messengerapp.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import messengerapp.data.FriendContract;
import messengerapp.message.Friend;

public class UserStore {
    private Context context;
    private ContentResolver resolver;

    public UserStore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    public Friend findUser(String userId) {
        Cursor cursor = null;
        try {
            Uri uri = FriendContract.contentUri;
            String selection = "user_id = ?";
            String[] selectionArgs = new String[]{userId};
            cursor = resolver.query(uri, null, selection, selectionArgs, null);
            // If several rows share one user id, only the first is returned.
            return cursor.moveToFirst() ? new Friend(cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
