/*
 * SQLite helper for a database holding chat messages, a match list and a table whose name and
 * columns come from ChatDatabase constants. onCreate builds the current schema in one pass.
 * onUpgrade brings an older database forward by adding the chat_message_table columns each version
 * introduced. The owner field keeps the ChatDatabase that created this helper.
 */
package messengerapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ChatDatabaseHelper extends SQLiteOpenHelper {
    final ChatDatabase owner;

    ChatDatabaseHelper(ChatDatabase owner, Context context) {
        // The version comes from ChatDatabase.DATABASE_VERSION, and onUpgrade runs when the stored
        // version is older. A new schema step therefore needs a version bump, a block in onUpgrade
        // and the column here in onCreate.
        super(context, "TinderModuldb", null, ChatDatabase.DATABASE_VERSION);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This must list every column the upgrade blocks add, so a fresh install and an upgraded
        // database end up with the same chat_message_table shape.
        db.execSQL("CREATE TABLE chat_message_table (sender_id VARCHAR,receiver_id VARCHAR,chat_message VARCHAR,username VARCHAR,facebook_id VARCHAR,message_success VARCHAR,message_date VARCHAR,"
                + " message_timestamp INTEGER,"// version2
                + " message_type VARCHAR,"// version3
                + " image_uri VARCHAR, thumbnail_uri VARCHAR,"// version4
                + " countdown INTEGER, opened_timestamp INTEGER,"// version5
                + " mid INTEGER"// version7
                + ");");
        db.execSQL("CREATE TABLE match_list_table (user_facebook_id VARCHAR,sender_facebook_id VARCHAR,sender_pic_url VARCHAR,sender_file_path VARCHAR,sender_id_name VARCHAR,sender_last_date VARCHAR, flag VARCHAR)");
        db.execSQL("CREATE TABLE " + ChatDatabase.TABLE_NAME + " (" + ChatDatabase.ID_COLUMN + " integer primary key autoincrement,"
                + ChatDatabase.NAME_COLUMN + " VARCHAR,"
                + ChatDatabase.TITLE_COLUMN + " VARCHAR,"
                + ChatDatabase.SCORE_COLUMN + " VARCHAR,"
                + ChatDatabase.LEVEL_COLUMN + " INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are independent ifs, not else-ifs, so they add up. A version 1 database runs
        // every block in order, while oldVersion 4 runs only the <5 and <7 blocks. There is no <6
        // block, so versions 5 and 6 go straight to adding mid.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN message_timestamp INTEGER;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN message_type VARCHAR;");
            // Rows that existed before the column get message_type "text", so older messages are
            // not left with a null type.
            ContentValues record = new ContentValues();
            record.put("message_type", "text");
            db.update("chat_message_table", record, "message_type IS NULL", null);
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN image_uri VARCHAR;");
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN thumbnail_uri VARCHAR;");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN countdown INTEGER;");
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN opened_timestamp INTEGER;");
            // The update has no where clause, so it sets 0 in both new columns on every existing
            // row.
            ContentValues values = new ContentValues();
            values.put("countdown", 0);
            values.put("opened_timestamp", 0);
            db.update("chat_message_table", values, null, null);
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE chat_message_table ADD COLUMN mid INTEGER;");
        }
    }
}
