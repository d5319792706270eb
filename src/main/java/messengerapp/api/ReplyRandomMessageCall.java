package messengerapp.api;

/**
 * messageId is sent after chatId. imageUrl holds the client's Base64 image string or null.
 */
class ReplyRandomMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String chatId;
    final String messageId;
    final String imageUrl;
    final String message;

    ReplyRandomMessageCall(MessengerApiClient service, String chatId, String messageId, String imageUrl, String message) {
        this.service = service;
        this.chatId = chatId;
        this.messageId = messageId;
        this.imageUrl = imageUrl;
        this.message = message;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        return service.api.replyRandomMessage(service.getSessionToken(), service.getDeviceToken(),
            chatId, messageId, imageUrl, message);
    }
}
