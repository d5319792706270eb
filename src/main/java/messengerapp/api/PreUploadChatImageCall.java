/*
 * Sends the pre-upload request for a chat image; only the session and device tokens, read per
 * attempt, go with it.
 */
package messengerapp.api;

class PreUploadChatImageCall implements ApiCall<ResultsResponse> {
    final MessengerApiClient service;

    PreUploadChatImageCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public ResultsResponse call(Object... params) {
        return service.api.preUploadChatImage(service.getSessionToken(), service.getDeviceToken());
    }
}
