package messengerapp.api;

/**
 * userId here is the user being blocked. The caller's own identity comes from service.getSessionToken().
 */
class BlockUserCall implements ApiCall<BaseResponse> {
    final MessengerApiClient service;
    final String userId;
    final int blockType;

    BlockUserCall(MessengerApiClient service, String userId, int blockType) {
        this.service = service;
        this.userId = userId;
        this.blockType = blockType;
    }

    @Override
    public BaseResponse call(Object... params) {
        return service.api.blockUser(service.getSessionToken(), service.getDeviceToken(),
            userId, blockType);
    }
}
