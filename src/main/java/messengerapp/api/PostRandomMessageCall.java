/*
 * Posts a random message, sending the text, the current locale language, the target value and the
 * optional image after the session and device tokens.
 */
package messengerapp.api;

/**
 * imageChunk holds the Base64 image string or null.
 */
class PostRandomMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String message;
    final int target;
    final String imageChunk;
    final String imageName;

    PostRandomMessageCall(MessengerApiClient service, String message, int target, String imageChunk, String imageName) {
        this.service = service;
        this.message = message;
        this.target = target;
        this.imageChunk = imageChunk;
        this.imageName = imageName;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        // The language is read on each attempt, so a retry picks up a changed locale. The image
        // string stays the one the client encoded once.
        return service.api.postRandomMessage(service.getSessionToken(), service.getDeviceToken(),
            message, service.getLanguage(), target, imageChunk, imageName);
    }
}
