/*
 * Fetches the profile list from getProfileBlocks, sending only the session and device tokens,
 * which are read when the call runs.
 */
package messengerapp.api;

class ProfileBlocksCall implements ApiCall<ProfilesResponse> {
    final MessengerApiClient service;

    ProfileBlocksCall(MessengerApiClient service){
        this.service = service;
    }

    @Override
    public ProfilesResponse call(Object... params) {
        return service.api.getProfileBlocks(service.getSessionToken(), service.getDeviceToken());
    }
}
