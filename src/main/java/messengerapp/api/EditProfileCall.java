/*
 * Sends a profile edit built from values fixed at construction, so the retry in MessengerApiClient
 * repeats the same edit. Only the session and device tokens are read again on each attempt, which
 * lets a retry after a refreshed session carry the new token.
 */
package messengerapp.api;

/**
 * Sends name, personalDesc, area, sex and dateOfBirth in that order, after the two identity values.
 */
class EditProfileCall implements ApiCall<SimpleResponse> {
    final MessengerApiClient service;
    final String name;
    final String personalDesc;
    final String area;
    final int sex;
    final String dateOfBirth;

    EditProfileCall(MessengerApiClient service, String name, String personalDesc, String area, int sex, String dateOfBirth){
        this.service = service;
        this.name = name;
        this.personalDesc = personalDesc;
        this.area = area;
        this.sex = sex;
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public SimpleResponse call(Object... params) {
        return service.api.editProfile(service.getSessionToken(), service.getDeviceToken(),
            name, personalDesc, area, sex, dateOfBirth);
    }
}
