/*
 * API task that fetches the point charges for posting a random message and hands them to a
 * MessageChargeCounter, which picks the charge by whether imageUri is set.
 */
package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;

/**
 * Loads the charge items for postRandomMessage. Only imageUri is read outside this class, by MessageChargeCounter.
 */
public class PrePostRandomMessageTask extends ApiTask {
    private String text;

    private int target;

    /**
     * 画像のUri。
     */
    Uri imageUri;

    private String imageName;

    public PrePostRandomMessageTask(Context c, String text, int target, Uri imageUri, String imageName) {
        super(c);
        this.text = text;
        this.target = target;
        this.imageUri = imageUri;
        this.imageName = imageName;
    }

    @Override
    protected BaseResponse request() {
        return createCounter();
    }

    protected ResultsResponse createCounter() {
        // apiClient comes from ApiTask; the response is returned as is for the counter to price.
        return apiClient.prePostRandomMessage();
    }

    @Override
    public CountProvider getCountProvider() {
        // A new counter per call; it reads imageUri when count runs, not when it is built.
        return new MessageChargeCounter(this);
    }
}
