/*
 * SQLite helper for the messengerdb database, which holds friends, chat messages and letters, with
 * table names taken from ProviderTable through the contract classes. onCreate builds version 5 by
 * calling the same private steps that onUpgrade applies one version at a time, so both paths give
 * one schema. onUpgrade rejects a downgrade and otherwise runs each step whose version is newer
 * than the stored one.
 */
package messengerapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessengerDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "messengerdb";
    /**
     * Raising this needs a new oldVersion block in onUpgrade and the same step added to onCreate,
     * or new installs and upgraded ones will differ.
     */
    private static final int DATABASE_VERSION = 5;

    public MessengerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void addLatestMessageColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + FriendContract.tableName
                + " ADD COLUMN latest_message_updated INTEGER;");
    }

    private void createChatMessageTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "
                + ChatMessageContract.tableName
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sender_flag INTEGER NOT NULL DEFAULT 0, "
                + "send_status INTEGER NOT NULL DEFAULT " + SendStatus.NO_NEED_TO_SEND.code + ", "
                + "mid VARCHAR, "
                + "partner_user_id VARCHAR NOT NULL, "
                + "datetime INTEGER NOT NULL, "
                + "type INTEGER NOT NULL DEFAULT " + MessageType.TEXT.code + ", "
                + "message VARCHAR, "
                + "sender_name VARCHAR, "
                + "image_id VARCHAR, "
                + "image_url VARCHAR, "
                + "thumbnail_url VARCHAR, "
                + "countdown INTEGER, "
                + "opened_timestamp INTEGER "
                + ");");
        // Because mid is unique, inserting a second row with the same non-null mid fails. SQLite
        // allows several NULLs in a unique index. Despite the uniq_ prefix, the datetime and
        // partner indexes below are plain indexes.
        db.execSQL("CREATE UNIQUE INDEX uniq_mid ON " + ChatMessageContract.tableName + "(mid);");
        db.execSQL("CREATE INDEX uniq_datetime ON " + ChatMessageContract.tableName + "(datetime);");
        db.execSQL("CREATE INDEX uniq_partner ON " + ChatMessageContract.tableName + "(partner_user_id);");
    }

    private void createLettersTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this table statement run against a database that already has the
        // letters table.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + LetterContract.tableName
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "mid VARCHAR NOT NULL, "
                + "user_id VARCHAR NOT NULL, "
                + "user_name VARCHAR, "
                + "datetime INTEGER NOT NULL, "
                + "message VARCHAR, "
                + "target INTEGER NOT NULL, "
                + "profile_picture_url VARCHAR, "
                + "image_url VARCHAR, "
                + "lang VARCHAR "
                + ");");
        // Unlike the chat mid index, this one is not unique, so the same letter mid may appear in
        // more than one row.
        db.execSQL("CREATE INDEX uniq_letters_mid ON " + LetterContract.tableName + "(mid);");
        db.execSQL("CREATE INDEX idx_letters_datetime ON " + LetterContract.tableName + " (datetime);");
    }

    private void addReadStatusColumn(SQLiteDatabase db) {
        // SQLite needs a non-null default to add a NOT NULL column, so every existing row starts
        // as NOT_READ (code 0).
        db.execSQL("ALTER TABLE " + ChatMessageContract.tableName + " ADD COLUMN read_status INTEGER NOT NULL DEFAULT 0;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "
                + FriendContract.tableName
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id VARCHAR, "
                + "updated INTEGER, "
                + "name VARCHAR, "
                + "profile_picture_url VARCHAR, "
                + "favorite INTEGER, "
                + "badge_count INTEGER, "
                + "latest_message VARCHAR "
                + ");");
        // The friends table is created without latest_message_updated and then altered, so
        // onCreate goes through the same steps, in the same order, as onUpgrade.
        addLatestMessageColumn(db);
        createChatMessageTable(db);
        createLettersTable(db);
        addReadStatusColumn(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, upgrading a stored version 3 to 5 runs only createLettersTable and
        // addReadStatusColumn.
        if (oldVersion > newVersion) {
            throw new RuntimeException("Downgrade is not supported");
        }
        if (oldVersion < 2) {
            addLatestMessageColumn(db);
        }
        if (oldVersion < 3) {
            createChatMessageTable(db);
        }
        if (oldVersion < 4) {
            createLettersTable(db);
        }
        if (oldVersion < 5) {
            addReadStatusColumn(db);
        }
    }
}
