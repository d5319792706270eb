package messengerapp.api;

/**
 * chatId and imageId are both strings here. DeleteImageCall sends an int image number instead.
 */
class ChatImageInfoCall implements ApiCall<ChatImageInfoResponse> {
    final MessengerApiClient service;
    final String chatId;
    final String imageId;

    ChatImageInfoCall(MessengerApiClient service, String chatId, String imageId) {
        this.service = service;
        this.chatId = chatId;
        this.imageId = imageId;
    }

    @Override
    public ChatImageInfoResponse call(Object... params) {
        return service.api.getChatImageInfo(service.getSessionToken(), service.getDeviceToken(),
            chatId, imageId);
    }
}
