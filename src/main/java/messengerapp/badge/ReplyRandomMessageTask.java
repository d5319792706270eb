package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;

/**
 * Sends text, image and image name in reply to one message through replyRandomMessage, passing
 * nulls as given. Nothing is stored locally; the response only reaches the listener.
 */
public class ReplyRandomMessageTask extends ApiTask {

    private String text;

    private Uri imageUri;

    private String messageId;

    private String imageName;

    public ReplyRandomMessageTask(Context context, String messageId, String text, Uri imageUri, String imageName) {
        super(context);
        this.messageId = messageId;
        this.text = text;
        this.imageUri = imageUri;
        this.imageName = imageName;
    }

    @Override
    protected BaseResponse request() {
        return buildSendRequest();
    }

    protected MessageIdResponse buildSendRequest() {
        return apiClient.replyRandomMessage(messageId, text, imageUri, imageName);
    }
}
