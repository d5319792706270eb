/*
 * Sends a direct message with a countdown value. The recipient, text and countdown are fixed when
 * the call is built, and the tokens are read at call time, so a retry uses any refreshed session.
 */
package messengerapp.api;

/**
 * recipientId and text are passed through exactly as given.
 */
class SendMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String recipientId;
    final String text;
    final int countdown;

    SendMessageCall(MessengerApiClient service, String recipientId, String text, int countdown) {
        this.service = service;
        this.recipientId = recipientId;
        this.text = text;
        this.countdown = countdown;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        return service.api.sendMessage(service.getSessionToken(), service.getDeviceToken(),
            recipientId, text, countdown);
    }
}
