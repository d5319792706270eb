/*
 * Requests a page of the user's posted messages by message id, optional start time, offset and
 * limit.
 */
package messengerapp.api;

import java.util.Date;

class PostedRandomMessagesCall implements ApiCall<PostedMessagesResponse> {
    final MessengerApiClient service;
    final String messageId;
    final Date sinceDate;
    final int offset;
    final int limit;

    PostedRandomMessagesCall(MessengerApiClient service, String messageId, Date sinceDate, int offset, int limit) {
        this.service = service;
        this.messageId = messageId;
        this.sinceDate = sinceDate;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public PostedMessagesResponse call(Object... params) {
        // Converts milliseconds to whole seconds by integer division, so 2500 ms becomes 2. A null
        // date stays null rather than causing an error.
        Long since = (sinceDate != null) ? sinceDate.getTime() / 1000 : null;
        return service.api.getPostedRandomMessages(service.getSessionToken(), service.getDeviceToken(),
            messageId, since, offset, limit);
    }
}
