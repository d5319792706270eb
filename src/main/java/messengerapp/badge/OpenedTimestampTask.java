/*
 * Writes a chat message's opened time to its row in the chat message provider, addressed by rowId,
 * off the UI thread. A message with no opened time gets null written instead.
 */
package messengerapp.badge;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import messengerapp.data.ChatMessageContract;
import messengerapp.message.ChatMessage;

/**
 * Saves the opened timestamp of a chat message in the background.
 */
public class OpenedTimestampTask extends AsyncTask<Void, Void, Void> {

    private ChatMessage message;

    private Context context;

    public OpenedTimestampTask(Context context, ChatMessage message) {
        this.context = context;
        this.message = message;
    }

    protected Void updateOpenedTimestamp(Void... vs) {
        ContentValues values = new ContentValues();
        // The time is stored as epoch milliseconds. A null timestamp clears the column rather than
        // leaving the old value.
        if (message.openedTimestamp != null) {
            values.put("opened_timestamp", message.openedTimestamp.getTime());
        } else {
            values.putNull("opened_timestamp");
        }
        // Runtime failures of the update are swallowed, so the task finishes without reporting
        // anything.
        try {
            Uri uri = ContentUris.withAppendedId(ChatMessageContract.contentUri, message.rowId);
            context.getContentResolver().update(uri, values, null, null);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... vs) {
        return updateOpenedTimestamp(vs);
    }

}
