/*
 * Asks the API client whether the account is registered and hands that response back through the
 * ApiTask request hook, cast to the task's type parameter.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.RegisteredResponse;

/**
 * Requests the registration state from the server.
 */
public class AccountTask<T extends RegisteredResponse> extends ApiTask<T> {

    public AccountTask(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T request() {
        return (T) buildRequest();
    }

    protected RegisteredResponse buildRequest() {
        return apiClient.isRegistered();
    }
}
