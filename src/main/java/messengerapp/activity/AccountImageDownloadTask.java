/*
 * After an account fetch succeeds, downloads the response's profile picture into a new file in the
 * image directory and records it as slot 0 in the activity's two image maps. imageSlots gets the
 * local file URI and imageSlotsBackup gets the original remote URI, so both maps describe the same
 * slot.
 */
package messengerapp.activity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import messengerapp.api.RegisteredResponse;
import messengerapp.helper.ImagePicker;
import messengerapp.badge.AccountTask;
import messengerapp.core.FileUtils;

class AccountImageDownloadTask extends AccountTask<RegisteredResponse> {
    /**
     * @param context the Context
     */
    AccountImageDownloadTask(MyProfileEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final MyProfileEditActivity activity;

    /**
     * The file is named from the current time in milliseconds, so each download gets a new file
     * instead of overwriting an earlier one.
     */
    private void storeDownloadedImage(int slot, String imageUrl) {
        Uri uri = Uri.parse(imageUrl);

        // Download image file
        String localFileName = String.valueOf(System.currentTimeMillis());
        File imageDir = ImagePicker.getImageDirectory(activity.getApplicationContext());
        File localFile = new File(imageDir, localFileName);

        try {
            FileUtils.downloadToFile(activity.getApplicationContext(), uri, localFile);
            // Both puts run only after downloadToFile returns without throwing. On an IOException
            // the method returns and neither map gains the slot.
            activity.imageSlots.put(slot, Uri.fromFile(localFile));
            activity.imageSlotsBackup.put(slot, uri);
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Always fills slot 0, from the response's profilePic.
     */
    @Override
    protected void onSuccess(RegisteredResponse res) {
        super.onSuccess(res);
        storeDownloadedImage(0, res.profilePic);
    }
}
