/*
 * An image-set task whose onSuccess updates activity.profile for each uploaded slot. It copies the
 * picked image into the slot's local file, stores the server's picture URL as the slot's remote
 * image and drops the slot from selectedImages. It then removes the replaced local file and asks
 * the server to delete the replaced remote image. Slots are handled in imageArray order, and a
 * failure on one slot does not stop the others.
 */
package messengerapp.activity;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessengerApiClient;
import messengerapp.api.PicUrlResponse;
import messengerapp.message.Profile;
import messengerapp.badge.ImageSetResult;
import messengerapp.badge.ImageSetTask;
import messengerapp.core.FileUtils;
import messengerapp.core.Logger;

/**
 * Applies each uploaded image to activity.profile. A slot whose copy fails stays selected, and the
 * result is marked failed.
 */
class ProfileImagesUploadTask extends ImageSetTask {
    /**
     * @param context the Context
     * @param images  the slots and the selected images
     */
    ProfileImagesUploadTask(MyProfileEditActivity activity, Context context, Pair<Integer, Uri>[] images) {
        super(context, images);
        this.activity = activity;
    }

    final MyProfileEditActivity activity;

    private void replaceProfileImage(int slot, Uri newImageUri, Uri remoteImageUri)
            throws IOException {
        // Local file for the profile image
        File destinationFile = Profile.createProfileImageFile(context, slot);

        // Copy the selected image to the local file
        FileUtils.downloadToFile(context, newImageUri, destinationFile);

        // Both old URIs are captured before the setters below overwrite them, since deleteOldImage
        // needs them.
        Uri oldLocalUri = activity.profile.getProfileImage(slot);
        Uri oldRemoteUri = activity.profile.getRemoteProfileImage(slot);

        // Update local profile
        activity.profile.setProfileImage(slot, Uri.fromFile(destinationFile));
        // remoteImageUri is null when the server gave no picUrl for this slot, and it is stored as
        // is.
        activity.profile.setRemoteProfileImage(slot, remoteImageUri);
        // The slot leaves selectedImages only after its copy succeeded, because an IOException
        // above skips this line.
        activity.selectedImages.remove(slot);

        // Clean
        deleteOldImage(slot, oldLocalUri, oldRemoteUri);
    }

    /**
     * The old local file is deleted if it still exists. The old remote image is deleted through a
     * new MessengerApiClient call.
     */
    private void deleteOldImage(int imageSlot, Uri oldLocalUri, Uri oldRemoteUri) {
        if (oldLocalUri != null) {
            File oldFile = new File(oldLocalUri.getPath());
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }

        if (oldRemoteUri != null) {
            MessengerApiClient apiClient = new MessengerApiClient(activity.getApplicationContext());

            // Slot 0 is deleted with type 1 and every other slot with type 2; for example, slot 3
            // maps to 2.
            int typeId = (imageSlot == 0) ? 1 : 2;
            BaseResponse delResponse = apiClient.deleteImage(oldRemoteUri.toString(), typeId);

            // A null response or one with its flag set is only logged, and the new image stays
            // applied.
            if (delResponse == null || delResponse.isFlagSet()) {
                Logger.warn("Failed to deleteImage. res=" + delResponse);
            }
        }
    }

    @Override
    protected void onSuccess(ImageSetResult result) {
        super.onSuccess(result);

        // No images at all
        if (imageArray == null || imageArray.length == 0) {
            return;
        }

        // Apply each uploaded image
        for (Pair<Integer, Uri> pair : imageArray) {
            int slot = pair.first;
            Uri localImageUri = pair.second;
            // The server's reply is looked up by slot number. A slot with no entry gives a null
            // response and therefore no remote URI.
            PicUrlResponse response = result.images.get(slot);

            Uri remoteImageUri = null;
            if (response != null && !TextUtils.isEmpty(response.picUrl)) {
                remoteImageUri = Uri.parse(response.picUrl);
            }

            try {
                replaceProfileImage(slot, localImageUri, remoteImageUri);
            } catch (IOException e) {
                // The loop continues with later slots. errFlag and errMsg end up describing only
                // the last copy failure.
                result.errFlag = 1;
                result.errMsg = "Could not copy profile image: " + e.getMessage();
            }
        }
    }
}
