package messengerapp.api;

/**
 * The client's category argument is sent unchanged after the identity values.
 */
class FriendsCall implements ApiCall<FriendsResponse> {
    final MessengerApiClient service;
    final int category;

    FriendsCall(MessengerApiClient service, int category) {
        this.service = service;
        this.category = category;
    }

    @Override
    public FriendsResponse call(Object... params) {
        return service.api.getFriends(service.getSessionToken(), service.getDeviceToken(), category);
    }
}
