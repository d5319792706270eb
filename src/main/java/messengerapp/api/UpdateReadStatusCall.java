/*
 * Updates the read status for a partner and a message id, sending both after the tokens. The
 * tokens are read again on each attempt, so a retry uses a refreshed session.
 */
package messengerapp.api;

/**
 * messageId is sent after partnerUserId.
 */
class UpdateReadStatusCall implements ApiCall<EmptyResponse> {
    final MessengerApiClient service;
    final String partnerUserId;
    final String messageId;

    UpdateReadStatusCall(MessengerApiClient service, String partnerUserId, String messageId){
        this.service = service;
        this.partnerUserId = partnerUserId;
        this.messageId = messageId;
    }

    @Override
    public EmptyResponse call(Object... params) {
        return service.api.updateReadStatus(service.getSessionToken(), service.getDeviceToken(),
            partnerUserId, messageId);
    }
}
