package messengerapp.api;

/**
 * messageId receives the client's readStatus argument and is sent after chatId.
 */
class UpdateReadStatusCall implements ApiCall<EmptyResponse> {
    final MessengerApiClient service;
    final String chatId;
    final String messageId;

    UpdateReadStatusCall(MessengerApiClient service, String chatId, String messageId){
        this.service = service;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public EmptyResponse call(Object... params) {
        return service.api.updateReadStatus(service.getSessionToken(), service.getDeviceToken(),
            chatId, messageId);
    }
}
