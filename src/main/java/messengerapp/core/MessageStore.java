/*
 * Reads and writes chat message rows through the ChatMessageContract content provider, and tracks
 * the send status of each outgoing message. A send begins with saveMessage, which either inserts a
 * new row as SENDING or sets an existing row back to SENDING. The returned row Uri is later passed
 * to markSent or markFailed. deleteMessages removes rows by id, then any local image and thumbnail
 * files. findMessage looks up a row by partner and mid, and markReadBefore updates read status in
 * bulk.
 */
package messengerapp.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import messengerapp.data.ChatMessageContract;
import messengerapp.data.ReadStatus;
import messengerapp.data.SendStatus;
import messengerapp.message.ChatMessage;

public class MessageStore {

    private Context context;
    private ContentResolver resolver;

    public MessageStore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    private void deleteFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Only local paths are removed, meaning a bare path or a file Uri; all other schemes
            // are skipped.
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public int deleteMessages(ChatMessage... messages) {
        if (messages == null || messages.length == 0) {
            return 0;
        }

        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messages) {
            // A rowId of 0 is taken to mean the message has no stored row.
            if (message.rowId != 0) {
                list.add(message);
            }
        }

        Uri chatMessagesUri = ChatMessageContract.contentUri;
        StringBuilder selection = new StringBuilder(100);
        List<String> ids = new ArrayList<>();
        // Builds one placeholder per id; for row ids 3 and 9 the selection is _id IN (?, ?) with
        // arguments 3 and 9.
        selection.append("_id").append(" IN (");
        int i = 0;
        for (ChatMessage message : list) {
            if (i > 0) {
                selection.append(", ");
            }
            selection.append("?");
            ids.add(String.valueOf(message.rowId));
            ++i;
        }
        selection.append(")");

        int count = 0;
        // With no stored rows the provider is never called, which avoids sending an empty IN ()
        // clause.
        if (!ids.isEmpty()) {
            count = resolver.delete(chatMessagesUri, selection.toString(), ids.toArray(new String[ids.size()]));
            for (ChatMessage message : list) {
                // Files are removed only after the row delete, and for every listed image message,
                // even if the provider deleted fewer rows.
                if (message.isImage()) {
                    deleteFile(message.imageUrl);
                    deleteFile(message.thumbnailUrl);
                }
            }
        }
        return count;

    }

    public Uri saveMessage(ChatMessage message) {
        // Only a positive row id means an existing row; zero or a negative id inserts a new one.
        if (message.rowId > 0) {
            return markSending(message);
        } else {
            return insertMessage(message);
        }
    }

    public ChatMessage findMessage(String partnerUserId, String mid) {
        Cursor cursor = null;

        try {
            Uri uri = ChatMessageContract.contentUri;
            String selection = "mid = ? AND partner_user_id = ?";
            String[] selectionArgs = new String[]{mid, partnerUserId};
            cursor = resolver.query(uri, null, selection, selectionArgs, null);
            // If a partner and mid pair repeats, only the first matching row is used.
            if (cursor.moveToFirst()) {
                return new ChatMessage(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void markFailed(Uri uri) {
        ContentValues values = new ContentValues();
        values.put("send_status", SendStatus.FAILED.code);
        resolver.update(uri, values, null, null);
    }

    public void markSent(Uri uri, String mid, String imageUrl) {
        ContentValues values = new ContentValues();
        // Records the mid given by the caller alongside the SENT status.
        values.put("send_status", SendStatus.SENT.code);
        values.put("mid", mid);
        resolver.update(uri, values, null, null);
    }

    public Uri insertMessage(ChatMessage message) {
        ContentValues values = message.toContentValues();
        values.put("send_status", SendStatus.SENDING.code);
        // Returns the new row's Uri, which markSent and markFailed later take.
        return resolver.insert(ChatMessageContract.contentUri, values);
    }

    public Uri markSending(ChatMessage message) {
        // Builds the row Uri from the id alone, so this method does not check that the row exists.
        Uri uri = ContentUris.withAppendedId(ChatMessageContract.contentUri, message.rowId);
        ContentValues values = new ContentValues();
        values.put("send_status", SendStatus.SENDING.code);
        resolver.update(uri, values, null, null);
        return uri;
    }

    public Uri insertCopy(ChatMessage message) {
        // Sets senderFlag to 0 on the caller's own object before converting it, and leaves
        // send_status to whatever toContentValues supplies.
        message.senderFlag = 0;
        ContentValues values = message.toContentValues();
        return resolver.insert(ChatMessageContract.contentUri, values);
    }

    /**
     * Marks own (sender_flag = 1) unread rows to this message's partner at or before its time as read. Times
     * are compared as epoch milliseconds; returns the number updated.
     */
    public int markReadBefore(ChatMessage message) {
        Uri uri = ChatMessageContract.contentUri;
        ContentValues values = new ContentValues();
        values.put("read_status", ReadStatus.READ.code);
        String selection = "sender_flag = 1 AND partner_user_id = ? AND " +
                "read_status = " + ReadStatus.NOT_READ.code + " AND " +
                "datetime <= ?";
        String[] selectionArgs = new String[]{message.partnerUserId, message.datetime != null ? String.valueOf(message.datetime.getTime()) : null};
        return resolver.update(uri, values, selection, selectionArgs);
    }
}
