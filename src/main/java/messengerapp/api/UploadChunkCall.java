package messengerapp.api;

/**
 * imageChunk is the whole file, read and Base64-encoded by the client. imageName and imageFlag are
 * sent unchanged.
 */
class UploadChunkCall implements ApiCall<PicUrlResponse> {
    final MessengerApiClient service;
    final String imageChunk;
    final String imageName;
    final int imageFlag;

    UploadChunkCall(MessengerApiClient service, String imageChunk, String imageName, int imageFlag){
        this.service = service;
        this.imageChunk = imageChunk;
        this.imageName = imageName;
        this.imageFlag = imageFlag;
    }

    @Override
    public PicUrlResponse call(Object... params){
        return service.api.uploadChunk(service.getSessionToken(), service.getDeviceToken(),
            imageChunk, imageName, imageFlag);
    }
}
