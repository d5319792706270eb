package messengerapp.api;

/**
 * imageId is an int here and carries the client's imageNo, unlike the string image ids elsewhere.
 */
class DeleteImageCall implements ApiCall<BaseResponse> {
    final MessengerApiClient service;
    final String chatId;
    final int imageId;

    DeleteImageCall(MessengerApiClient service, String chatId, int imageId) {
        this.service = service;
        this.chatId = chatId;
        this.imageId = imageId;
    }

    @Override
    public BaseResponse call(Object... params) {
        return service.api.deleteImage(service.getSessionToken(), service.getDeviceToken(), chatId, imageId);
    }
}
