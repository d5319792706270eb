package messengerapp.api;

/**
 * type carries the client's flag argument. recipientId and text are passed through exactly as
 * given.
 */
class SendMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String recipientId;
    final String text;
    final int type;

    SendMessageCall(MessengerApiClient service, String recipientId, String text, int type) {
        this.service = service;
        this.recipientId = recipientId;
        this.text = text;
        this.type = type;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        return service.api.sendMessage(service.getSessionToken(), service.getDeviceToken(),
            recipientId, text, type);
    }
}
