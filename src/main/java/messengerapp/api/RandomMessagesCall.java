package messengerapp.api;

class RandomMessagesCall implements ApiCall<RandomMessagesResponse> {
    final MessengerApiClient service;
    final String messageId;
    final Long timestamp;
    final int offset;
    final int limit;

    RandomMessagesCall(MessengerApiClient service, String messageId, Long timestamp, int offset, int limit) {
        this.service = service;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * The locale language is read at call time and sent before messageId. The nullable timestamp is
     * forwarded as it is.
     */
    @Override
    public RandomMessagesResponse call(Object... params) {
        return service.api.getRandomMessages(service.getSessionToken(), service.getDeviceToken(),
            service.getLanguage(), messageId, timestamp, offset, limit);
    }
}
