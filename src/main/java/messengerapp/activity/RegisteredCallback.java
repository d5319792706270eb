/*
 * Handles the lookup of an already registered account. On success it builds a new Profile from the
 * response's first name, sex, area and personal description and passes it to registerWithProfile.
 * On failure it closes the screen with a connection error, except when errNum is 39.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.RegisteredResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.message.Profile;
import messengerapp.widget.ToastBuilder;

class RegisteredCallback implements PrepareCallback<RegisteredResponse> {
    final MyProfileEditActivity activity;

    RegisteredCallback(MyProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisteredResponse res) {
        // Only these four fields are copied; every other Profile field keeps the value a new
        // Profile starts with.
        Profile profile = new Profile();
        profile.name = res.firstName;
        profile.sex = res.sex;
        profile.area = res.area;
        profile.selfDescription = res.persDesc;
        activity.registerWithProfile(profile);
    }

    @Override
    public void onFailure(RegisteredResponse res) {
        boolean accountAlreadyExists = false;
        // errNum 39 marks an existing account, and the screen then stays open with no toast. A
        // null response counts as an ordinary failure and closes the screen.
        if (res != null && res.errNum == 39) {
            accountAlreadyExists = true;
        }

        if (!accountAlreadyExists) {
            // Otherwise, show an error and close the screen
            new ToastBuilder(activity.getApplicationContext())
                    .showErrorFromResource(R.string.failed_to_connect_to_server, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * setCancelable is not called, so this dialog keeps ProgressDialog's default and can be
     * dismissed, unlike the save dialogs.
     */
    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setMessage(activity.getString(R.string.connecting_to_server));
        return progress;
    }
}
