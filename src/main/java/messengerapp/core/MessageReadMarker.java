/*
 * Looks up a pushed message by sender id and message id in MessageStore and hands it to
 * markReadBefore. A message that can't be found only logs a warning.
 */
package messengerapp.core;

import android.content.Context;

import java.util.Date;

import messengerapp.message.ChatMessage;

public class MessageReadMarker {

    private Context context;
    private MessageStore messageStore;

    public MessageReadMarker(Context c) {
        context = c;
        messageStore = new MessageStore(c);
    }

    private ChatMessage findMessage(String userId, String messageId) {
        return null;
    }

    public void markRead(String pushSenderId, String pushMessageId, Date messageSentAt) {
        // Either id missing ends the call without logging anything.
        if (pushSenderId == null || pushMessageId == null) {
            return;
        }
        ChatMessage found = messageStore.findMessage(pushSenderId, pushMessageId);
        if (found == null) {
            found = findMessage(pushSenderId, pushMessageId);
        }
        if (found == null) {
            Logger.warn("Failed to find message. messageId=" + pushMessageId);
        } else {
            messageStore.markReadBefore(found);
        }
    }
}
