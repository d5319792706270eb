/*
 * Mirrors a downloaded friend list into the FriendContract provider. syncUsers has upsertUser
 * stamp every row it writes with one shared timestamp. It then deletes rows whose stamp is older,
 * so rows for friends missing from the list are dropped. upsertUser matches rows by user id and
 * updates or inserts them.
 */
package messengerapp.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import messengerapp.api.FriendInfo;
import messengerapp.data.FriendContract;

public class UserSyncer {
    private Context context;

    public UserSyncer(Context context) {
        this.context = context;
    }

    public void syncUsers(List<FriendInfo> users) {
        ContentResolver resolver = context.getContentResolver();
        // Taken once before the loop so that all rows in this pass share it, and the strict
        // less-than test keeps them. An empty list therefore deletes every row stamped before this
        // moment.
        long updated = System.currentTimeMillis();
        for (FriendInfo user : users) {
            upsertUser(user, updated);
        }
        // Remove users that were not part of this sync
        String deleteSelection = "updated < ?";
        String[] deleteArgs = new String[]{String.valueOf(updated)};
        resolver.delete(FriendContract.contentUri, deleteSelection, deleteArgs);
    }

    public void upsertUser(FriendInfo friendInfo, long updated) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id"};
            String selection = "user_id = ?";
            // facebookId is the key stored in the user_id column.
            String[] selectionArgs = new String[]{friendInfo.facebookId};
            cursor = resolver.query(FriendContract.contentUri, projection, selection, selectionArgs, null);
            ContentValues values = new ContentValues();
            values.put("updated", updated);
            values.put("name", friendInfo.name);
            values.put("profile_picture_url", friendInfo.picUrl);
            values.put("favorite", friendInfo.favorite);

            // An existing row keeps its user_id and badge_count; only a new row gets a badge_count
            // of 0.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                Uri uri = ContentUris.withAppendedId(FriendContract.contentUri, id);
                resolver.update(uri, values, null, null);
            } else {
                values.put("user_id", friendInfo.facebookId);
                values.put("badge_count", 0);
                resolver.insert(FriendContract.contentUri, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
