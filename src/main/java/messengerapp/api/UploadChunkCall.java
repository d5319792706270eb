package messengerapp.api;

/**
 * chunkData is the whole file, read and Base64-encoded by the client. uploadId and chunkIndex are
 * sent unchanged.
 */
class UploadChunkCall implements ApiCall<PicUrlResponse> {
    final MessengerApiClient service;
    final String chunkData;
    final String uploadId;
    final int chunkIndex;

    UploadChunkCall(MessengerApiClient service, String chunkData, String uploadId, int chunkIndex){
        this.service = service;
        this.chunkData = chunkData;
        this.uploadId = uploadId;
        this.chunkIndex = chunkIndex;
    }

    @Override
    public PicUrlResponse call(Object... params){
        return service.api.uploadChunk(service.getSessionToken(), service.getDeviceToken(),
            chunkData, uploadId, chunkIndex);
    }
}
