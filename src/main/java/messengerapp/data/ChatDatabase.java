/*
 * Reads user rows from the database opened through ChatDatabaseHelper. The column-name constants
 * define the shape of the user table, and queryUsers matches rows by id and turns each into a
 * UserInfo. Each query opens the database readable and closes it again before returning.
 */
package messengerapp.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import messengerapp.message.UserInfo;

/**
 * The legacy "TinderModuldb" database opened through ChatDatabaseHelper. Its user table holds one
 * row per user: name, title, score and level.
 */
public class ChatDatabase {
    public static final int DATABASE_VERSION = 7;
    public static final String TABLE_NAME = "user_info_table";
    public static final String ID_COLUMN = "_id";
    public static final String NAME_COLUMN = "name";
    public static final String TITLE_COLUMN = "title";
    public static final String SCORE_COLUMN = "score";
    public static final String LEVEL_COLUMN = "level";

    private final ChatDatabaseHelper helper;

    public ChatDatabase(Context context) {
        helper = new ChatDatabaseHelper(this, context);
    }

    /**
     * Returns the users whose row id is args[0].
     */
    public ArrayList<UserInfo> queryUsers(String[] args) {
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null column list selects every column. args supplies the value for the single
        // placeholder, so {"5"} selects the row whose _id is 5.
        Cursor cursor = db.query(TABLE_NAME, null, ID_COLUMN + " = ?", args, null, null, null);
        try {
            // With no matching row the loop never runs and an empty list is returned, not null.
            while (cursor.moveToNext()) {
                UserInfo user = new UserInfo();
                user.setName(cursor.getString(cursor.getColumnIndex(NAME_COLUMN)));
                user.setTitle(cursor.getString(cursor.getColumnIndex(TITLE_COLUMN)));
                user.setScore(cursor.getInt(cursor.getColumnIndex(SCORE_COLUMN)));
                user.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL_COLUMN)));
                users.add(user);
            }
        } finally {
            // The finally block closes both the cursor and the helper, even when reading a row
            // throws.
            cursor.close();
            helper.close();
        }
        return users;
    }
}
