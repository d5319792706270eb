/*
 * Fetches the blocked profiles through the API client. request delegates to buildRequest, and no
 * result hook is overridden, so the response reaches the listener unchanged.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ProfilesResponse;

/**
 * Requests the list of blocked profiles.
 */
public class ProfileBlocksTask extends ApiTask {

    public ProfileBlocksTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    protected ProfilesResponse buildRequest() {
        return apiClient.getProfileBlocks();
    }
}
