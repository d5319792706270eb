/*
 * Fetches the current points through the API client. request delegates to buildConfigRequest, and
 * no result hook is overridden, so the response reaches the listener unchanged.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.CurrentPointResponse;

/**
 * Requests the current points from the server.
 */
public class CurrentPointTask extends ApiTask {

    public CurrentPointTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResponse request() {
        return buildConfigRequest();
    }

    protected CurrentPointResponse buildConfigRequest() {
        return apiClient.getCurrentPoint();
    }
}
