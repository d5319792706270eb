/*
 * Sends a text chat message. prepare stores the message locally and keeps its store URI. request
 * sends the text and countdown to the partner. The success hook marks the stored entry sent with
 * the server's message id, and the failure hook marks it failed.
 */
package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;
import messengerapp.core.MessageStore;
import messengerapp.message.ChatMessage;

/**
 * Sends a message from the user to another user.
 */
public class ChatMessageSendTask extends ApiTask {

    private MessageStore messageStore;

    private ChatMessage message;

    /**
     * Set in prepare, which runRequest calls before request, so both hooks can rely on it.
     */
    private Uri cachedUri;

    public ChatMessageSendTask(Context context, ChatMessage message) {
        super(context);
        messageStore = new MessageStore(context);
        this.message = message;
    }

    @Override
    protected BaseResponse request() {
        return buildSyncRequest();
    }

    @Override
    protected void onSuccess(BaseResponse baseResponse) {
        applySuccess((MessageIdResponse) baseResponse);
    }

    protected void applySuccess(MessageIdResponse response) {
        super.onSuccess(response);
        messageStore.markSent(cachedUri, response.messageId, null);
    }

    protected MessageIdResponse buildSyncRequest() {
        return apiClient.sendMessage(
                message.partnerUserId, message.message, message.countdown);
    }

    @Override
    protected void onFailure(BaseResponse baseResponse) {
        // This is also called with null when offline or when the request threw; markFailed still
        // runs for the stored entry.
        applyFailure((MessageIdResponse) baseResponse);
    }

    protected void applyFailure(MessageIdResponse response) {
        super.onFailure(response);
        messageStore.markFailed(cachedUri);
    }

    @Override
    protected void prepare() {
        super.prepare();
        cachedUri = messageStore.saveMessage(message);
    }
}
