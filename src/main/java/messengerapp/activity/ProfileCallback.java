/*
 * Applies a fetched partner profile to the activity by storing the first name and a parsed picture
 * Uri, then redrawing the header. On failure, the header is redrawn with whatever name and picture
 * the activity already holds.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;

import messengerapp.api.ProfileResponse;
import messengerapp.helper.PrepareCallback;

class ProfileCallback implements PrepareCallback<ProfileResponse> {

    private final ChatActivity activity;

    ProfileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        applyProfile(response);
    }

    void applyProfile(ProfileResponse response) {
        // firstName is copied as is, so a missing name reaches updateHeader as null.
        activity.partnerName = response.firstName;
        // A null or empty picture string gives a null Uri rather than parsing an empty value.
        activity.profileImageUri = TextUtils.isEmpty(response.profilePic) ? null :
                Uri.parse(response.profilePic);
        activity.updateHeader();
    }

    @Override
    public void onFailure(ProfileResponse response) {
        handleProfileFailure(response);
    }

    void handleProfileFailure(ProfileResponse response) {
        activity.updateHeader();
    }
}
