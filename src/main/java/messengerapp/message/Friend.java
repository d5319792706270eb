/*
 * Model for one friend row, filled from a Cursor. Each field is set only when its column is in the
 * cursor, so a partial projection leaves the other fields at 0 or null. The columns match the
 * friends table, including latest_message_updated, which that table gains through a separate ALTER
 * step.
 */
package messengerapp.message;

import android.database.Cursor;
import android.provider.BaseColumns;

public class Friend {
    public long rowId;
    public String name;
    public String profilePictureUrl;
    public int favorite;
    public String userId;
    public int badgeCount;
    /**
     * Read from the updated column as a raw long, with no conversion to Date as ChatMessage does
     * for datetime.
     */
    public long updated;

    public String latestMessage;

    public long latestMessageUpdated;

    public Friend() {
    }

    /**
     * getColumnIndex returns -1 for a missing column, and the 0 <= checks skip that column instead
     * of reading it.
     */
    public Friend(Cursor cursor) {
        int colRowId = cursor.getColumnIndex(BaseColumns._ID);
        if (0 <= colRowId) {
            this.rowId = cursor.getLong(colRowId);
        }
        int colUpdated = cursor.getColumnIndex("updated");
        if (0 <= colUpdated) {
            this.updated = cursor.getLong(colUpdated);
        }
        int colUserId = cursor.getColumnIndex("user_id");
        if (0 <= colUserId) {
            this.userId = cursor.getString(colUserId);
        }
        int colName = cursor.getColumnIndex("name");
        if (0 <= colName) {
            this.name = cursor.getString(colName);
        }
        int colProfilePictureUrl = cursor.getColumnIndex("profile_picture_url");
        if (0 <= colProfilePictureUrl) {
            this.profilePictureUrl = cursor.getString(colProfilePictureUrl);
        }
        int colFavorite = cursor.getColumnIndex("favorite");
        if (0 <= colFavorite) {
            this.favorite = cursor.getInt(colFavorite);
        }
        int colBadgeCount = cursor.getColumnIndex("badge_count");
        if (0 <= colBadgeCount) {
            this.badgeCount = cursor.getInt(colBadgeCount);
        }
        int colLatestMessage = cursor.getColumnIndex("latest_message");
        if (0 <= colLatestMessage) {
            this.latestMessage = cursor.getString(colLatestMessage);
        }
        int colLatestMessageUpdated = cursor.getColumnIndex("latest_message_updated");
        if (0 <= colLatestMessageUpdated) {
            this.latestMessageUpdated = cursor.getLong(colLatestMessageUpdated);
        }
    }
}
