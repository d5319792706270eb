package messengerapp.api;

/**
 * userId is sent as an argument. It is separate from the caller identity taken from
 * service.getSessionToken().
 */
class SharedPointsCall implements ApiCall<SharedPointsResponse> {
    final MessengerApiClient service;
    final String userId;

    SharedPointsCall(MessengerApiClient service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public SharedPointsResponse call(Object... params) {
        return service.api.getSharedPoints(service.getSessionToken(), service.getDeviceToken(), userId);
    }
}
