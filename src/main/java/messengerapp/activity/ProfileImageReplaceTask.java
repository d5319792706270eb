package messengerapp.activity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import messengerapp.api.LoginResponse;
import messengerapp.message.Profile;
import messengerapp.badge.MessageSendTask;
import messengerapp.core.FileUtils;

class ProfileImageReplaceTask extends MessageSendTask<LoginResponse> {
    /**
     * @param context the Context
     */
    ProfileImageReplaceTask(MyProfileEditActivity activity, Context context, Profile profile, String facebookId,
                            String facebookToken, boolean facebookResetProfile, Profile profile2) {
        super(context, profile, facebookId, facebookToken, facebookResetProfile);
        this.activity = activity;
        this.profile2 = profile2;
    }

    final Profile profile2;
    final MyProfileEditActivity activity;

    /**
     * The download runs before the profile is touched, so an IOException leaves the slot's old
     * image and file in place. The old file is deleted only after the new Uri is set.
     */
    private void replaceImage(int i, Uri imageUri) throws IOException {
        // Local file for the profile image
        File destinationFile = Profile.createProfileImageFile(context, i);

        // Copy the image to the local file
        FileUtils.downloadToFile(context, imageUri, destinationFile);

        // Read before setProfileImage overwrites it, since it is the only way to find the file to
        // delete.
        Uri oldUri = profile2.getProfileImage(i);

        // Update local profile
        profile2.setProfileImage(i, Uri.fromFile(destinationFile));

        // Delete old file
        if (oldUri != null) {
            File oldFile = new File(oldUri.getPath());

            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
    }

    /**
     * A slot whose copy fails keeps its old local image, while the remote Uris from
     * imageSlotsBackup are applied to every backed-up slot regardless.
     */
    @Override
    protected void onSuccess(LoginResponse response) {
        super.onSuccess(response);

        // Save the selected images
        for (int index = 0; index < activity.imageSlots.size(); ++index) {
            int i = activity.imageSlots.keyAt(index);
            Uri imageUri = activity.imageSlots.valueAt(index);

            try {
                replaceImage(i, imageUri);
            } catch (IOException e) {
                continue; // succeed even if one image failed
            }
        }

        // Update profile2 with the remote urls
        for (int index = 0; index < activity.imageSlotsBackup.size(); ++index) {
            int i = activity.imageSlotsBackup.keyAt(index);
            Uri imageUri = activity.imageSlotsBackup.valueAt(index);

            profile2.setRemoteProfileImage(i, imageUri);
        }
    }
}
