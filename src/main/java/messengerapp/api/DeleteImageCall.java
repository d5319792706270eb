/*
 * Deletes a stored image by name, sending the name and flag after the session and device tokens;
 * both values are fixed at construction, so a retry resends the same request.
 */
package messengerapp.api;

/**
 * imageFlag is an int here, unlike the string image ids elsewhere.
 */
class DeleteImageCall implements ApiCall<BaseResponse> {
    final MessengerApiClient service;
    final String imageName;
    final int imageFlag;

    DeleteImageCall(MessengerApiClient service, String imageName, int imageFlag) {
        this.service = service;
        this.imageName = imageName;
        this.imageFlag = imageFlag;
    }

    @Override
    public BaseResponse call(Object... params) {
        return service.api.deleteImage(service.getSessionToken(), service.getDeviceToken(), imageName, imageFlag);
    }
}
