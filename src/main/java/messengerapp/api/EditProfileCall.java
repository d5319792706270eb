package messengerapp.api;

/**
 * Sends name, status, picUrl, age and persDesc in that order, after the two identity values.
 */
class EditProfileCall implements ApiCall<SimpleResponse> {
    final MessengerApiClient service;
    final String name;
    final String status;
    final String picUrl;
    final int age;
    final String persDesc;

    EditProfileCall(MessengerApiClient service, String name, String status, String picUrl, int age, String persDesc){
        this.service = service;
        this.name = name;
        this.status = status;
        this.picUrl = picUrl;
        this.age = age;
        this.persDesc = persDesc;
    }

    @Override
    public SimpleResponse call(Object... params) {
        return service.api.editProfile(service.getSessionToken(), service.getDeviceToken(),
            name, status, picUrl, age, persDesc);
    }
}
