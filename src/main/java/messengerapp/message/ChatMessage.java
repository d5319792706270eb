/*
 * Model for one chat message row. The Cursor constructor fills each field whose column is present,
 * and toContentValues writes most fields back for an insert or update. countdown (in seconds) and
 * openedTimestamp (when viewing began) drive messages that disappear: the predicates compare them
 * with the current clock. Static helpers build timestamp-named file paths under the app files
 * directory for images and thumbnails.
 */
package messengerapp.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.File;
import java.util.Date;

import messengerapp.data.MessageType;
import messengerapp.data.ReadStatus;
import messengerapp.data.SendStatus;

public class ChatMessage {
    /**
     * This is the database _id. toContentValues leaves it out, so it is never part of the written
     * values.
     */
    public long rowId;
    /**
     * 1 means sent by this user; isSentByMe treats any other value as received.
     */
    public int senderFlag;
    /**
     * Holds a SendStatus code.
     */
    public int sendStatus;
    public String messageId;
    public String partnerUserId;
    public Date datetime;
    /**
     * Holds a MessageType code.
     */
    public int type;
    public String message;
    public String senderName;
    public String imageId;
    public String imageUrl;
    public String thumbnailUrl;
    // カウントダウン時間
    public int countdown;
    // カウントダウン開始日時
    public Date openedTimestamp;
    /**
     * Holds a ReadStatus code. The cursor constructor reads it, but toContentValues does not write
     * it.
     */
    public int readStatus;
    /**
     * Filled only when the query supplies a partner_profile_picture_url column; toContentValues
     * does not write it.
     */
    public String partnerProfilePictureUrl;

    public ChatMessage() {
    }

    /**
     * Each column is looked up by name and skipped when getColumnIndex returns -1. A projection
     * with fewer columns therefore leaves those fields at 0 or null.
     */
    public ChatMessage(Cursor cursor) {
        int colRowId = cursor.getColumnIndex(BaseColumns._ID);
        if (0 <= colRowId) {
            this.rowId = cursor.getLong(colRowId);
        }
        int colSenderFlag = cursor.getColumnIndex("sender_flag");
        if (0 <= colSenderFlag) {
            this.senderFlag = cursor.getInt(colSenderFlag);
        }
        int colSendStatus = cursor.getColumnIndex("send_status");
        if (0 <= colSendStatus) {
            this.sendStatus = cursor.getInt(colSendStatus);
        }
        int colMessageId = cursor.getColumnIndex("mid");
        if (0 <= colMessageId) {
            this.messageId = cursor.getString(colMessageId);
        }
        int colPartnerUserId = cursor.getColumnIndex("partner_user_id");
        if (0 <= colPartnerUserId) {
            this.partnerUserId = cursor.getString(colPartnerUserId);
        }
        int colDatetime = cursor.getColumnIndex("datetime");
        if (0 <= colDatetime) {
            this.datetime = new Date(cursor.getLong(colDatetime));
        }
        int colType = cursor.getColumnIndex("type");
        if (0 <= colType) {
            this.type = cursor.getInt(colType);
        }
        int colMessage = cursor.getColumnIndex("message");
        if (0 <= colMessage) {
            this.message = cursor.getString(colMessage);
        }
        int colSenderName = cursor.getColumnIndex("sender_name");
        if (0 <= colSenderName) {
            this.senderName = cursor.getString(colSenderName);
        }
        int colImageId = cursor.getColumnIndex("image_id");
        if (0 <= colImageId) {
            this.imageId = cursor.getString(colImageId);
        }
        int colImageUrl = cursor.getColumnIndex("image_url");
        if (0 <= colImageUrl) {
            this.imageUrl = cursor.getString(colImageUrl);
        }
        int colThumbnailUrl = cursor.getColumnIndex("thumbnail_url");
        if (0 <= colThumbnailUrl) {
            this.thumbnailUrl = cursor.getString(colThumbnailUrl);
        }
        int colCountdown = cursor.getColumnIndex("countdown");
        if (0 <= colCountdown) {
            this.countdown = cursor.getInt(colCountdown);
        }
        int colOpenedTimestamp = cursor.getColumnIndex("opened_timestamp");
        // A null opened_timestamp is checked on purpose so the field stays null, which the
        // countdown methods read as not yet opened.
        if (0 <= colOpenedTimestamp && !cursor.isNull(colOpenedTimestamp)) {
            this.openedTimestamp = new Date(cursor.getLong(colOpenedTimestamp));
        }
        int colReadStatus = cursor.getColumnIndex("read_status");
        if (0 <= colReadStatus) {
            this.readStatus = cursor.getInt(colReadStatus);
        }
        int colPartnerProfilePictureUrl = cursor.getColumnIndex("partner_profile_picture_url");
        if (0 <= colPartnerProfilePictureUrl) {
            this.partnerProfilePictureUrl = cursor.getString(colPartnerProfilePictureUrl);
        }
    }

    /**
     * サムネイル用のファイルパスを生成
     */
    public static File createThumbnailFile(Context context) {
        // The name differs only by the millisecond clock, for example chatThumbnail_1234. The
        // directory is not created here, so callers must create it before writing.
        String filename = "chatThumbnail_" + System.currentTimeMillis();
        return new File(getThumbnailDirectory(context), filename);
    }

    /**
     * Both thumbnail paths sit in the chatThumbnails folder under getFilesDir.
     */
    public static File getThumbnailDirectory(Context context) {
        return new File(context.getFilesDir(), "chatThumbnails");
    }

    /**
     * 画像用のファイルパスを生成
     */
    public static File createImageFile(Context context) {
        String filename = "chatImage_" + System.currentTimeMillis();
        return new File(getImageDirectory(context), filename);
    }

    public static File getImageDirectory(Context context) {
        return new File(context.getFilesDir(), "chatImages");
    }

    /**
     * True while fewer whole seconds than countdown have passed since opening, because integer
     * division truncates. For example, countdown 10 opened 9.5 seconds ago gives 9 elapsed, so the
     * result is true.
     */
    public boolean isCountdownRunning() {
        return countdown > 0 && openedTimestamp != null &&
                ((System.currentTimeMillis() - openedTimestamp.getTime()) / 1000) < countdown;
    }

    /**
     * Gives the full countdown if the message is not yet opened, and otherwise the seconds left,
     * floored at 0. For example, countdown 10 opened 12 seconds ago gives max(10-12, 0) = 0. A
     * countdown of 0 or less always gives 0.
     */
    public int getRemainingCountdown() {
        if (0 < countdown) {
            if (openedTimestamp == null) {
                return countdown;
            } else {
                long now = System.currentTimeMillis();
                int elapsed = (int) ((now - openedTimestamp.getTime()) / 1000);
                return Math.max(countdown - elapsed, 0);
            }
        }
        return 0;
    }

    public boolean isImage() {
        return this.type == MessageType.IMAGE.code;
    }

    public boolean isText() {
        return this.type == MessageType.TEXT.code;
    }

    public boolean isSentByMe() {
        return this.senderFlag == 1;
    }

    /**
     * Pending means a received message with a countdown that has not been opened yet.
     */
    public boolean isCountdownPending() {
        return !isSentByMe() &&
                this.countdown > 0 &&
                this.openedTimestamp == null;
    }

    /**
     * Own messages and messages without a countdown always show. A received countdown message
     * shows only between opening and expiry, so an unopened one stays hidden.
     */
    public boolean isVisible() {
        return isSentByMe() ||
                countdown <= 0 ||
                (openedTimestamp != null && !isCountdownExpired());
    }

    /**
     * Once opened, this is the opposite of isCountdownRunning: it turns true when the elapsed
     * whole seconds reach countdown, for example exactly 10 seconds after opening a countdown of
     * 10.
     */
    public boolean isCountdownExpired() {
        return this.countdown > 0 && this.openedTimestamp != null &&
                ((System.currentTimeMillis() - this.openedTimestamp.getTime()) / 1000 >= this.countdown);
    }

    public boolean isSending() {
        return this.sendStatus == SendStatus.SENDING.code;
    }

    public boolean isSent() {
        return this.sendStatus == SendStatus.SENT.code;
    }

    public boolean isFailed() {
        return this.sendStatus == SendStatus.FAILED.code;
    }

    public boolean isRead() {
        return this.readStatus == ReadStatus.READ.code;
    }

    /**
     * Null dates become SQL NULL. rowId, readStatus and partnerProfilePictureUrl are left out, so
     * an update with these values leaves the stored read_status unchanged.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("sender_flag", this.senderFlag);
        values.put("send_status", this.sendStatus);
        values.put("mid", this.messageId);
        values.put("partner_user_id", this.partnerUserId);
        if (this.datetime != null) {
            values.put("datetime", this.datetime.getTime());
        } else {
            values.putNull("datetime");
        }
        values.put("type", this.type);
        values.put("message", this.message);
        values.put("sender_name", this.senderName);
        values.put("image_id", this.imageId);
        values.put("image_url", this.imageUrl);
        values.put("thumbnail_url", this.thumbnailUrl);
        values.put("countdown", this.countdown);
        if (this.openedTimestamp != null) {
            values.put("opened_timestamp", this.openedTimestamp.getTime());
        } else {
            values.putNull("opened_timestamp");
        }
        return values;
    }
}
