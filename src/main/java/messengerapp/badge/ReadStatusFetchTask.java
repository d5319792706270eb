package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ReadStatusResponse;
import messengerapp.core.MessageReadMarker;

/**
 * Requests the read status of a conversation and passes it to the local message store.
 */
public class ReadStatusFetchTask extends ApiTask<BaseResponse> {

    private MessageReadMarker readMarker;

    private String contactId;

    public ReadStatusFetchTask(Context context, String contactId) {
        super(context);
        this.contactId = contactId;
        readMarker = new MessageReadMarker(context);
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    @Override
    protected void onSuccess(BaseResponse baseResponse) {
        applySuccess((ReadStatusResponse) baseResponse);
    }

    /**
     * Runs only on success, on the background thread. Passes contactId, plus the message id and
     * time from readStatus, to markRead.
     */
    protected void applySuccess(ReadStatusResponse response) {
        super.onSuccess(response);
        readMarker.markRead(
                contactId, response.readStatus.messageId, response.readStatus.messageDate);
    }

    protected ReadStatusResponse buildRequest() {
        return apiClient.getReadStatus(contactId);
    }
}
