package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;

/**
 * Loads the charge items for uploadChatImage. It keeps ApiTask's count provider.
 */
public class PreUploadChatImageTask extends ApiTask {

    public PreUploadChatImageTask(Context c) {
        super(c);
    }

    @Override
    protected BaseResponse request() {
        return createCounter();
    }

    /**
     * Protected so a subclass can supply a different counter source.
     */
    protected ResultsResponse createCounter() {
        return apiClient.preUploadChatImage();
    }
}
