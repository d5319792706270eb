/*
 * Sends a friend status code for one user through the API client's blockUser call, and hands the
 * response to the listener without storing anything locally.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;

public class FriendStatusTask extends ApiTask<BaseResponse> {

    private String userId;

    private int friendStatus;

    public FriendStatusTask(Context context, String userId, int friendStatus) {
        super(context);
        this.userId = userId;
        this.friendStatus = friendStatus;
    }

    @Override
    protected BaseResponse request() {
        return apiClient.blockUser(userId, friendStatus);
    }
}
