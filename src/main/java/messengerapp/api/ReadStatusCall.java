package messengerapp.api;

/**
 * Sends chatId after the identity values, which are read fresh on each attempt.
 */
class ReadStatusCall implements ApiCall<ReadStatusResponse> {
    final MessengerApiClient service;
    final String chatId;

    ReadStatusCall(MessengerApiClient service, String chatId) {
        this.service = service;
        this.chatId = chatId;
    }

    @Override
    public ReadStatusResponse call(Object... params) {
        return service.api.getReadStatus(service.getSessionToken(), service.getDeviceToken(), chatId);
    }
}
