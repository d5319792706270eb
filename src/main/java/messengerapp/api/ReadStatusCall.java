package messengerapp.api;

/**
 * Sends partnerUserId after the identity values, which are read fresh on each attempt.
 */
class ReadStatusCall implements ApiCall<ReadStatusResponse> {
    final MessengerApiClient service;
    final String partnerUserId;

    ReadStatusCall(MessengerApiClient service, String partnerUserId) {
        this.service = service;
        this.partnerUserId = partnerUserId;
    }

    @Override
    public ReadStatusResponse call(Object... params) {
        return service.api.getReadStatus(service.getSessionToken(), service.getDeviceToken(), partnerUserId);
    }
}
