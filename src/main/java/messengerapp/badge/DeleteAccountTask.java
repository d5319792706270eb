/*
 * Deletes the account on the server. onSuccess, which runRequest calls only for a non-null
 * response reporting success, then logs the session out on the background thread.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.core.SessionManager;

/**
 * Calls the delete account API and logs out on success.
 */
public class DeleteAccountTask extends ApiTask<BaseResponse> {

    public DeleteAccountTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResponse request() {
        return apiClient.deleteAccount();
    }

    @Override
    protected void onSuccess(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        SessionManager.logout(context);
    }
}
