package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;

/**
 * Sends text, image and caption to one recipient through replyRandomMessage, passing nulls as
 * given. Nothing is stored locally; the response only reaches the listener.
 */
public class ReplyRandomMessageTask extends ApiTask {

    private String text;

    private Uri imageUri;

    private String recipientId;

    private String caption;

    public ReplyRandomMessageTask(Context context, String recipientId, String text, Uri imageUri, String caption) {
        super(context);
        this.recipientId = recipientId;
        this.text = text;
        this.imageUri = imageUri;
        this.caption = caption;
    }

    @Override
    protected BaseResponse request() {
        return buildSendRequest();
    }

    protected MessageIdResponse buildSendRequest() {
        return apiClient.replyRandomMessage(recipientId, text, imageUri, caption);
    }
}
