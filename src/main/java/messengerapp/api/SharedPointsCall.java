package messengerapp.api;

/**
 * media is sent as an argument. It is separate from the caller identity taken from
 * service.getSessionToken().
 */
class SharedPointsCall implements ApiCall<SharedPointsResponse> {
    final MessengerApiClient service;
    final String media;

    SharedPointsCall(MessengerApiClient service, String media) {
        this.service = service;
        this.media = media;
    }

    @Override
    public SharedPointsResponse call(Object... params) {
        return service.api.getSharedPoints(service.getSessionToken(), service.getDeviceToken(), media);
    }
}
