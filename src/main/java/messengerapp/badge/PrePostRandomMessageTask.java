package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;

/**
 * Loads unread counts. Only imageUri is read outside this class, by MessageChargeCounter.
 */
public class PrePostRandomMessageTask extends ApiTask {
    private String conversationId;

    private int countType;

    /**
     * 画像のUri。
     */
    Uri imageUri;

    private String messageText;

    public PrePostRandomMessageTask(Context c, String conversationId, int countType, Uri imageUri, String messageText) {
        super(c);
        this.conversationId = conversationId;
        this.countType = countType;
        this.imageUri = imageUri;
        this.messageText = messageText;
    }

    @Override
    protected BaseResponse request() {
        return createCounter();
    }

    /**
     * Protected so a subclass can supply a different counter source.
     */
    protected ResultsResponse createCounter() {
        return apiClient.prePostRandomMessage();
    }

    @Override
    public CountProvider getCountProvider() {
        // The filter reads imageUri through this loader when counting.
        return new MessageChargeCounter(this);
    }
}
