/*
 * Handles the reply to the profile request. On success it saves activity.profile locally and then
 * calls uploadImages. On failure it shows a profile-creation error toast and leaves the screen
 * open. Its progress dialog uses the registration title and the creating-profile message, and
 * cannot be cancelled.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.LoginResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class ProfileSaveSuccessCallback implements PrepareCallback<LoginResponse> {

    final MyProfileEditActivity activity;

    ProfileSaveSuccessCallback(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The local save comes before uploadImages, so the edited profile fields are stored whatever
     * happens during the image upload.
     */
    @Override
    public void onSuccess(LoginResponse result) {
        // Save local profile
        activity.profile.save(activity.getApplicationContext());

        // Upload any images that might have been selected
        activity.uploadImages();
    }

    @Override
    public void onFailure(LoginResponse result) {
        // The screen stays open after this toast.
        new ToastBuilder(activity).showErrorFromResource(R.string.failedToCreateProfile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setTitle(R.string.registration);
        progress.setMessage(activity.getString(R.string.creatingProfile));
        progress.setCancelable(false);
        return progress;
    }
}
