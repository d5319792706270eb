package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessageIdResponse;
import messengerapp.api.ResultsResponse;

public class PostRandomMessageTask extends ApiTask {

    private int mediaType;

    private Uri uri;

    private String recipientId;

    private String caption;

    public PostRandomMessageTask(
            Context context, String recipientId, int mediaType, Uri uri, String caption) {
        super(context);
        this.recipientId = recipientId;
        this.mediaType = mediaType;
        this.uri = uri;
        this.caption = caption;
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    protected MessageIdResponse buildRequest() {
        return apiClient.postRandomMessage(recipientId, mediaType, uri, caption);
    }

    /**
     * The follow-up PrePostRandomMessageTask gets the same recipient, media type, URI and caption as this
     * upload.
     */
    @Override
    public ApiTask<ResultsResponse> nextTask() {
        return new PrePostRandomMessageTask(context, recipientId, mediaType, uri, caption);
    }
}
