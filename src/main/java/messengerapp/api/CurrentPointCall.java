/*
 * Requests the user's current points with only the identity tokens, which are read again on each
 * attempt.
 */
package messengerapp.api;

class CurrentPointCall implements ApiCall<CurrentPointResponse> {
    final MessengerApiClient service;

    CurrentPointCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public CurrentPointResponse call(Object... params) {
        return service.api.getCurrentPoint(service.getSessionToken(), service.getDeviceToken());
    }
}
