/*
 * Sets a friend's status. The client passes its fbId as friendId and its category argument as
 * status, and both are sent after the session and device tokens.
 */
package messengerapp.api;

class SetFriendStatusCall implements ApiCall<BaseResponse> {
    final MessengerApiClient service;
    final String friendId;
    final int status;

    SetFriendStatusCall(MessengerApiClient service, String friendId, int status) {
        this.service = service;
        this.friendId = friendId;
        this.status = status;
    }

    @Override
    public BaseResponse call(Object... params) {
        return service.api.setFriendStatus(service.getSessionToken(), service.getDeviceToken(),
            friendId, status);
    }
}
