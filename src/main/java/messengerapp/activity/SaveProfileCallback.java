/*
 * Handles the reply to the profile save request. On success it saves activity.profile locally and
 * then calls uploadImages. On failure it shows a save error toast and keeps the screen open. While
 * the request runs it supplies an indeterminate save dialog that cannot be cancelled.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.SimpleResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class SaveProfileCallback implements PrepareCallback<SimpleResponse> {

    final MyProfileEditActivity activity;

    SaveProfileCallback(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The local save comes before uploadImages, so the edited fields are stored even if the image
     * step fails later.
     */
    @Override
    public void onSuccess(SimpleResponse result) {
        // Save local profile
        activity.profile.save(activity.getApplicationContext());

        // Upload any images that might have been selected
        activity.uploadImages();
    }

    @Override
    public void onFailure(SimpleResponse result) {
        // No local save happens on failure, so the stored profile keeps its previous values.
        new ToastBuilder(activity).showErrorFromResource(R.string.failedToSaveProfile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setTitle(R.string.save);
        progress.setMessage(activity.getString(R.string.savingProfile));
        progress.setCancelable(false);
        return progress;
    }
}
