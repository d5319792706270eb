package messengerapp.api;

/**
 * imageData and thumbData are Base64 strings or null. The client encodes them once, so a retry
 * resends the same strings without rereading files. thumbName is sent as given.
 */
class UploadChatImageCall implements ApiCall<ImageUploadResponse> {
    final MessengerApiClient service;
    final String recipientId;
    final String imageData;
    final String imageName;
    final String thumbData;
    final String thumbName;
    final int countdown;
    final String imageIdentity;

    UploadChatImageCall(MessengerApiClient service, String recipientId, String imageData,
                        String imageName, String thumbData, String thumbName, int countdown,
                        String imageIdentity) {
        this.service = service;
        this.recipientId = recipientId;
        this.imageData = imageData;
        this.imageName = imageName;
        this.thumbData = thumbData;
        this.thumbName = thumbName;
        this.countdown = countdown;
        this.imageIdentity = imageIdentity;
    }

    @Override
    public ImageUploadResponse call(Object... params) {
        return service.api.uploadChatImage(service.getSessionToken(), service.getDeviceToken(),
            recipientId, imageData, imageName, thumbData, thumbName, countdown, imageIdentity);
    }
}
