/*
 * Tells the server the read status for a recipient and message id. The empty response reaches the
 * listener as is, since no result hook is overridden and nothing is stored locally.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.EmptyResponse;

public class ReadStatusUpdateTask extends ApiTask<BaseResponse> {

    private String recipientId;

    private String messageId;

    public ReadStatusUpdateTask(Context context, String recipientId, String messageId) {
        super(context);
        this.recipientId = recipientId;
        this.messageId = messageId;
    }

    @Override
    protected BaseResponse request() {
        return buildConversationRequest();
    }

    protected EmptyResponse buildConversationRequest() {
        return apiClient.updateReadStatus(recipientId, messageId);
    }
}
