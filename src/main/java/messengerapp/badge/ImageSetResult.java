package messengerapp.badge;

import android.util.SparseArray;

import messengerapp.api.BaseResponse;
import messengerapp.api.PicUrlResponse;

/**
 * Holds the result of an {@link ImageSetTask}, an error flag and errors of every uploaded image are
 * stored together in one place.
 */
public class ImageSetResult extends BaseResponse {

    /**
     * Keyed by image position. The failing response, if any, is included.
     */
    public SparseArray<PicUrlResponse> images = new SparseArray<>();
}
