/*
 * Replies to a random message. The message id, text, optional Base64 image and image name are
 * fixed at construction. The session and device tokens are read at each attempt, so a retry after
 * a session refresh resends the same reply under the new token.
 */
package messengerapp.api;

/**
 * message is sent after messageId. imageChunk holds the client's Base64 image string or null.
 */
class ReplyRandomMessageCall implements ApiCall<MessageIdResponse> {
    final MessengerApiClient service;
    final String messageId;
    final String message;
    final String imageChunk;
    final String imageName;

    ReplyRandomMessageCall(MessengerApiClient service, String messageId, String message, String imageChunk, String imageName) {
        this.service = service;
        this.messageId = messageId;
        this.message = message;
        this.imageChunk = imageChunk;
        this.imageName = imageName;
    }

    @Override
    public MessageIdResponse call(Object... params) {
        return service.api.replyRandomMessage(service.getSessionToken(), service.getDeviceToken(),
            messageId, message, imageChunk, imageName);
    }
}
