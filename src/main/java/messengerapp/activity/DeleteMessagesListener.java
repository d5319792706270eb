/*
 * Starts a MessageDeleteTask for the messages given at construction when the dialog button this
 * listener is attached to is pressed.
 */
package messengerapp.activity;

import android.content.DialogInterface;

import messengerapp.message.ChatMessage;
import messengerapp.badge.MessageDeleteTask;

class DeleteMessagesListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;
    final ChatMessage[] messages;

    DeleteMessagesListener(ChatActivity activity, ChatMessage[] messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button this listener is set on starts the delete. The task
        // gets the application context, not the activity.
        new MessageDeleteTask(activity.getApplicationContext(), messages).execute();
    }
}
