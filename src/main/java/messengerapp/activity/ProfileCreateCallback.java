/*
 * Reacts to the profile-creation request. On success it saves the Profile given at construction,
 * shows a success toast and closes the edit screen. On failure it only shows an error toast and
 * keeps the screen open. While the request runs it supplies an indeterminate progress dialog that
 * cannot be cancelled.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.LoginResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.message.Profile;
import messengerapp.widget.ToastBuilder;

class ProfileCreateCallback implements PrepareCallback<LoginResponse> {

    final MyProfileEditActivity activity;
    final Profile profile;

    ProfileCreateCallback(MyProfileEditActivity activity, Profile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void onSuccess(LoginResponse result) {
        // The application context is used for the save and the toast, so neither relies on the
        // activity that finish() closes a few lines below.
        final Context context = activity.getApplicationContext();

        // Save local profile
        profile.save(context);

        // Show success message
        new ToastBuilder(context).showSuccessFromResource(R.string.profileSaved, Toast.LENGTH_SHORT).show();

        // Close the screen
        activity.finish();
    }

    @Override
    public void onFailure(LoginResponse result) {
        new ToastBuilder(activity).showErrorFromResource(R.string.failedToCreateProfile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setTitle(R.string.registration);
        progress.setMessage(activity.getString(R.string.creatingProfile));
        // Not cancelable, so the user cannot dismiss the dialog with back while the profile is
        // being created.
        progress.setCancelable(false);
        return progress;
    }
}
