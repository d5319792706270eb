package messengerapp.api;

/**
 * messageId and imageId are both strings here. DeleteImageCall sends an int image flag instead.
 */
class ChatImageInfoCall implements ApiCall<ChatImageInfoResponse> {
    final MessengerApiClient service;
    final String messageId;
    final String imageId;

    ChatImageInfoCall(MessengerApiClient service, String messageId, String imageId) {
        this.service = service;
        this.messageId = messageId;
        this.imageId = imageId;
    }

    @Override
    public ChatImageInfoResponse call(Object... params) {
        return service.api.getChatImageInfo(service.getSessionToken(), service.getDeviceToken(),
            messageId, imageId);
    }
}
