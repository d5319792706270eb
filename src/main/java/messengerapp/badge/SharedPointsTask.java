package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.SharedPointsResponse;

/**
 * Represents a task which's purpose is to fetch the shared points of a user.
 */
public class SharedPointsTask extends ApiTask {

    private String media;

    public SharedPointsTask(Context context, String media) {
        super(context);
        this.media = media;
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    /**
     * Fetches the shared points for media. Nothing is stored locally; the response only reaches
     * the listener.
     */
    protected SharedPointsResponse buildRequest() {
        return apiClient.getSharedPoints(media);
    }
}
