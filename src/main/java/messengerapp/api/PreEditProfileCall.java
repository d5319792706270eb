/*
 * Runs the pre-edit-profile request with only the session and device tokens, which are read on
 * each attempt.
 */
package messengerapp.api;

class PreEditProfileCall implements ApiCall<ResultsResponse> {
    final MessengerApiClient service;

    PreEditProfileCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public ResultsResponse call(Object... params) {
        return service.api.preEditProfile(service.getSessionToken(), service.getDeviceToken());
    }
}
