/*
 * Posts a message through postRandomMessage with the text, target, image URI and image name set
 * once in the constructor; request returns buildRequest's MessageIdResponse as a BaseResponse.
 * nextTask builds a charge loader from the same values.
 */
package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;
import messengerapp.api.ResultsResponse;

public class PostRandomMessageTask extends ApiTask {

    private int target;

    /**
     * A null here makes the follow-up counter charge the plain message item instead of the image
     * one.
     */
    private Uri imageUri;

    private String text;

    private String imageName;

    public PostRandomMessageTask(
            Context context, String text, int target, Uri imageUri, String imageName) {
        super(context);
        this.text = text;
        this.target = target;
        this.imageUri = imageUri;
        this.imageName = imageName;
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    protected MessageIdResponse buildRequest() {
        return apiClient.postRandomMessage(text, target, imageUri, imageName);
    }

    /**
     * The follow-up PrePostRandomMessageTask gets the same text, target, image URI and image name
     * as this upload.
     */
    @Override
    public ApiTask<ResultsResponse> nextTask() {
        return new PrePostRandomMessageTask(context, text, target, imageUri, imageName);
    }
}
