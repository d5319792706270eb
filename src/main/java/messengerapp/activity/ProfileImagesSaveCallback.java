/*
 * Finishes the profile image save step. On success it persists activity.profile, shows one success
 * toast for the whole save and closes the screen. On failure it shows an image-save error and
 * leaves the screen open. While the work runs it supplies an indeterminate progress dialog that
 * cannot be cancelled.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.helper.PrepareCallback;
import messengerapp.badge.ImageSetResult;
import messengerapp.widget.ToastBuilder;

class ProfileImagesSaveCallback implements PrepareCallback<ImageSetResult> {
    final MyProfileEditActivity activity;

    ProfileImagesSaveCallback(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageSetResult result) {
        // The application context serves both the save and the toast, since the activity is
        // finished at the end of this method.
        final Context context = activity.getApplicationContext();

        // Save local profile
        activity.profile.save(context);

        // Show success message for the entire save operation
        new ToastBuilder(context).showSuccessFromResource(R.string.profileSaved, Toast.LENGTH_SHORT).show();

        // Close the screen
        activity.finish();
    }

    @Override
    public void onFailure(ImageSetResult result) {
        // On failure the profile is not saved and the screen is not closed.
        new ToastBuilder(activity.getApplicationContext()).showErrorFromResource(R.string.failedToSaveProfileImages, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setTitle(R.string.save);
        progress.setMessage(activity.getString(R.string.savingProfileImages));
        // Not cancelable, so back cannot dismiss the dialog while the images are being saved.
        progress.setCancelable(false);
        return progress;
    }
}
