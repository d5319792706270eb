/*
 * Fetches the friends of one category. When the response reports success, it passes the returned
 * friend list to UserSyncer so local user data matches the server.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.FriendsResponse;
import messengerapp.core.UserSyncer;

/**
 * Requests the friend list from the server and stores it locally.
 */
public class FriendListTask extends ApiTask {

    private UserSyncer store;

    private int category;

    public FriendListTask(Context context, int category) {
        super(context);
        this.category = category;
        store = new UserSyncer(context);
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    @Override
    protected void onSuccess(BaseResponse baseResponse) {
        // The cast holds because request only returns the FriendsResponse from buildRequest, and
        // runRequest never calls onSuccess with null.
        applySuccess((FriendsResponse) baseResponse);
    }

    protected void applySuccess(FriendsResponse response) {
        super.onSuccess(response);
        store.syncUsers(response.friends);
    }

    protected FriendsResponse buildRequest() {
        return apiClient.getFriends(category);
    }
}
