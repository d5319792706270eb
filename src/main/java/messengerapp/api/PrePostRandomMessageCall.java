/*
 * Sends the pre-post request for a random message, carrying only the two identity tokens, which
 * are read per attempt.
 */
package messengerapp.api;

class PrePostRandomMessageCall implements ApiCall<ResultsResponse> {
    final MessengerApiClient service;

    PrePostRandomMessageCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public ResultsResponse call(Object... params) {
        return service.api.prePostRandomMessage(service.getSessionToken(), service.getDeviceToken());
    }
}
