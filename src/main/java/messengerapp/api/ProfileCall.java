package messengerapp.api;

/**
 * userId carries the client's fbId argument. It is separate from the caller identity from
 * service.getSessionToken().
 */
class ProfileCall implements ApiCall<ProfileResponse> {
    final MessengerApiClient service;
    final String userId;

    ProfileCall(MessengerApiClient service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public ProfileResponse call(Object... params) {
        return service.api.getProfile(service.getSessionToken(), service.getDeviceToken(), userId);
    }
}
