/*
 * Handles a chat image upload result: success clears the pending attachment through the activity,
 * and failure shows the same failed_to_send_message toast used for text sends. The attachment
 * stays in place on failure, and neither path reads the response fields.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.ImageUploadResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class UploadImageCallback implements PrepareCallback<ImageUploadResponse> {

    private final ChatActivity activity;

    UploadImageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    @Override
    public void onSuccess(ImageUploadResponse response) {
        clearAttachment(response);
    }

    void clearAttachment(ImageUploadResponse response) {
        activity.clearAttachment();
    }

    @Override
    public void onFailure(ImageUploadResponse response) {
        showUploadError(response);
    }

    void showUploadError(ImageUploadResponse response) {
        new ToastBuilder(activity).showErrorFromResource(R.string.failed_to_send_message,
                Toast.LENGTH_SHORT).show();
    }
}
