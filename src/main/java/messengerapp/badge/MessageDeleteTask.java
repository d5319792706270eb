/*
 * Deletes the given chat messages through MessageStore on an AsyncTask background thread; the
 * store is built in the constructor, on the thread that creates the task.
 */
package messengerapp.badge;

import android.content.Context;
import android.os.AsyncTask;

import messengerapp.core.MessageStore;
import messengerapp.message.ChatMessage;

public class MessageDeleteTask extends AsyncTask<Void, Void, Void> {

    private ChatMessage[] messages;
    private MessageStore store;

    public MessageDeleteTask(Context c, ChatMessage... messages) {
        this.messages = messages;
        store = new MessageStore(c);
    }

    @Override
    protected Void doInBackground(Void... params) {
        store.deleteMessages(messages);
        return null;
    }
}
