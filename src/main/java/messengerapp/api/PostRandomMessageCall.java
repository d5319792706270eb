package messengerapp.api;

/**
 * chatId and priority receive the client's recipientId and recipientType. imageUrl holds the
 * Base64 image string or null.
 */
class PostRandomMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String chatId;
    final int priority;
    final String imageUrl;
    final String message;

    PostRandomMessageCall(MessengerApiClient service, String chatId, int priority, String imageUrl, String message) {
        this.service = service;
        this.chatId = chatId;
        this.priority = priority;
        this.imageUrl = imageUrl;
        this.message = message;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        return service.api.postRandomMessage(service.getSessionToken(), service.getDeviceToken(),
            chatId, service.getLanguage(), priority, imageUrl, message);
    }
}
