/*
 * Fetches one page of posted random messages by offset and limit. query is neither set by the
 * constructor nor anywhere else here, so it goes out as null along with the second argument.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.PostedMessagesResponse;

/**
 * Requests a page of posted random messages.
 */
public class PagedListTask extends ApiTask {

    private String query;

    private int offset = 0;

    private int limit = 20;

    public PagedListTask(Context context, int offset, int limit) {
        super(context);
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected BaseResponse request() {
        return buildPageRequest();
    }

    protected PostedMessagesResponse buildPageRequest() {
        // offset and limit come from the constructor.
        return apiClient.getPostedRandomMessages(query, null, offset, limit);
    }
}
