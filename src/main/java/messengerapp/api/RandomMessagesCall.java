package messengerapp.api;

class RandomMessagesCall implements ApiCall<RandomMessagesResponse> {
    final MessengerApiClient service;
    final String userId;
    final Long timestamp;
    final int lastId;
    final int flag;

    RandomMessagesCall(MessengerApiClient service, String userId, Long timestamp, int lastId, int flag) {
        this.service = service;
        this.userId = userId;
        this.timestamp = timestamp;
        this.lastId = lastId;
        this.flag = flag;
    }

    /**
     * The locale language is read at call time and sent before userId. The nullable timestamp is
     * forwarded as it is.
     */
    @Override
    public RandomMessagesResponse call(Object... params) {
        return service.api.getRandomMessages(service.getSessionToken(), service.getDeviceToken(),
            service.getLanguage(), userId, timestamp, lastId, flag);
    }
}
