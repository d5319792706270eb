/*
 * Sends the account deletion request; it takes no arguments besides the session and device tokens.
 */
package messengerapp.api;

class DeleteAccountCall implements ApiCall<BaseResponse> {
    final MessengerApiClient service;

    DeleteAccountCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public BaseResponse call(Object... params) {
        return service.api.deleteAccount(service.getSessionToken(), service.getDeviceToken());
    }
}
