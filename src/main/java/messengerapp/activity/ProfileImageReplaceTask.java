/*
 * A login task that, once login succeeds, copies every image in the edit activity's imageSlots
 * into that slot's profile image file on localProfile. For each copied slot it deletes the file
 * that was replaced. It then writes every remote URI kept in imageSlotsBackup into localProfile.
 * Both maps are read from the activity at the moment onSuccess runs.
 */
package messengerapp.activity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import messengerapp.api.LoginResponse;
import messengerapp.message.Profile;
import messengerapp.badge.LoginTask;
import messengerapp.core.FileUtils;

class ProfileImageReplaceTask extends LoginTask<LoginResponse> {
    /**
     * @param context the Context
     */
    ProfileImageReplaceTask(MyProfileEditActivity activity, Context context, Profile profile, String pushToken,
                            String passwordCode, boolean autoPost, Profile localProfile) {
        super(context, profile, pushToken, passwordCode, autoPost);
        this.activity = activity;
        this.localProfile = localProfile;
    }

    final Profile localProfile;
    final MyProfileEditActivity activity;

    private void replaceImage(int slot, Uri imageUri) throws IOException {
        // Local file for the profile image
        File destinationFile = Profile.createProfileImageFile(context, slot);

        // Copy the image to the local file
        FileUtils.downloadToFile(context, imageUri, destinationFile);

        // The old URI is read after the copy but before setProfileImage, so it still names the
        // file being replaced.
        Uri oldUri = localProfile.getProfileImage(slot);

        // Update local profile
        localProfile.setProfileImage(slot, Uri.fromFile(destinationFile));

        // Delete old file
        if (oldUri != null) {
            // Only the URI's path is used, so the old image is handled as a local file. A missing
            // file is simply left alone.
            File oldFile = new File(oldUri.getPath());

            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
    }

    @Override
    protected void onSuccess(LoginResponse response) {
        super.onSuccess(response);

        // Save the selected images
        for (int index = 0; index < activity.imageSlots.size(); ++index) {
            // keyAt and valueAt walk the map by position, giving each slot number and its picked
            // image URI.
            int slot = activity.imageSlots.keyAt(index);
            Uri imageUri = activity.imageSlots.valueAt(index);

            try {
                replaceImage(slot, imageUri);
            } catch (IOException e) {
                // A failed copy skips only that slot, leaving its previous local image in place.
                // The remaining slots are still processed and the login still counts as succeeded.
                continue; // succeed even if one image failed
            }
        }

        // Update localProfile with the remote urls
        for (int index = 0; index < activity.imageSlotsBackup.size(); ++index) {
            // Remote URIs are applied for every backed-up slot, including one whose local copy
            // failed in the loop above.
            int slot = activity.imageSlotsBackup.keyAt(index);
            Uri imageUri = activity.imageSlotsBackup.valueAt(index);

            localProfile.setRemoteProfileImage(slot, imageUri);
        }
    }
}
