/*
 * Fetches one chat message by id; the session and device tokens are read on each call, so a retry
 * after a session refresh sends the new token.
 */
package messengerapp.api;

class ChatMessageCall implements ApiCall<ChatMessageResponse> {
    final MessengerApiClient service;
    final String messageId;

    ChatMessageCall(MessengerApiClient service, String messageId) {
        this.service = service;
        this.messageId = messageId;
    }

    @Override
    public ChatMessageResponse call(Object... params) {
        return service.api.getChatMessage(service.getSessionToken(), service.getDeviceToken(), messageId);
    }
}
