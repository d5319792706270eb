package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.RegisteredResponse;

/**
 * Requests the registration state from the server.
 */
public class AccountTask extends ApiTask {

    public AccountTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    /**
     * Only fetches the registration state. Nothing is stored, and the response reaches the
     * listener unchanged.
     */
    protected RegisteredResponse buildRequest() {
        return apiClient.isRegistered();
    }
}
