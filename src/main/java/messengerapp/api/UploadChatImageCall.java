package messengerapp.api;

/**
 * imageData and thumbData are Base64 strings or null. The client encodes them once, so a retry
 * resends the same strings without rereading files. mid is sent as given.
 */
class UploadChatImageCall implements ApiCall<ImageUploadResponse> {
    final MessengerApiClient service;
    final String chatId;
    final String imageData;
    final String imageType;
    final String thumbData;
    final String mid;
    final int priority;
    final String reportMessage;

    UploadChatImageCall(MessengerApiClient service, String chatId, String imageData,
                        String imageType, String thumbData, String mid, int priority,
                        String reportMessage) {
        this.service = service;
        this.chatId = chatId;
        this.imageData = imageData;
        this.imageType = imageType;
        this.thumbData = thumbData;
        this.mid = mid;
        this.priority = priority;
        this.reportMessage = reportMessage;
    }

    @Override
    public ImageUploadResponse call(Object... params) {
        return service.api.uploadChatImage(service.getSessionToken(), service.getDeviceToken(),
            chatId, imageData, imageType, thumbData, mid, priority, reportMessage);
    }
}
