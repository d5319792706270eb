package messengerapp.api;

/**
 * The client's category argument arrives as page and is sent unchanged after the identity values.
 */
class FriendsCall implements ApiCall<FriendsResponse> {
    final MessengerApiClient service;
    final int page;

    FriendsCall(MessengerApiClient service, int page) {
        this.service = service;
        this.page = page;
    }

    @Override
    public FriendsResponse call(Object... params) {
        return service.api.getFriends(service.getSessionToken(), service.getDeviceToken(), page);
    }
}
