/*
 * Uploads each position and URI pair in turn and collects every response by position in one
 * ImageSetResult. It stops at the first upload whose response carries an error flag.
 */
package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import messengerapp.api.PicUrlResponse;

/**
 * Uploads images to the server.
 */
public class ImageSetTask extends ApiTask<ImageSetResult> {

    protected android.support.v4.util.Pair<Integer, Uri>[] imageArray;

    public ImageSetTask(
            Context context, android.support.v4.util.Pair<Integer, Uri>[] imageArray) {
        super(context);
        this.imageArray = imageArray;
    }

    @Override
    protected ImageSetResult request() {
        return buildImageSet();
    }

    protected ImageSetResult buildImageSet() {
        ImageSetResult result = new ImageSetResult();
        result.errFlag = 0;
        // A null or empty array gives a result with the error flag cleared and no images.
        if (imageArray == null || imageArray.length == 0) return result;
        for (android.support.v4.util.Pair<Integer, Uri> image: imageArray) {
            int position = image.first;
            Uri uri = image.second;
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // Position 0 uploads as type 1 and every other position as type 2; for example,
                // position 3 gives type 2.
                final int type = position == 0 ? 1 : 2;

                PicUrlResponse response = apiClient.uploadChunk(uri, filename, type);
                result.images.put(position, response);
                // Copies the failing response's error into the result and breaks, so later images
                // are not uploaded. Pairs with a null URI were already skipped.
                if (response.isFlagSet()) {
                    result.errFlag = 1;
                    result.errNum = response.errNum;
                    result.errMsg = response.errMsg;
                    break;
                }
            }
        }
        return result;
    }
}
