/*
 * Launches the system image picker and turns its result into a cached image file. startPicker
 * marks the request code by adding 128, and onActivityResult recognises that mark, strips it, and
 * then either reports a cancel or starts ImageCompressTask. That task scales or copies the image
 * into the cache directory and calls the listener. A listener set after the result arrives gets no
 * callback for it.
 */
package messengerapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImagePicker {

    /**
     * The format and quality used when scaling recompresses the picked image.
     */
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    int quality = 80;

    /**
     * Scaling limits in pixels; when both are zero the image is copied without resizing.
     */
    int maxWidth;
    int maxHeight;

    private Activity activity;
    private ImagePickerListener listener;

    public ImagePicker(Activity activity, int maxWidth, int maxHeight) {
        this.activity = activity;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public static void clearCache(Context context) {
        File dir = getImageDirectory(context);
        if(dir.exists()) {
            File[] files = dir.listFiles();
            // Deletes only the files directly inside the directory; the directory itself is kept.
            for(File file : files) {
                file.delete();
            }
        }
    }

    public static File getImageDirectory(Context context) {
        return new File(context.getCacheDir(), "ImagePicker");
    }

    public void startPicker(int requestCode) {
        Intent picker = new Intent(Intent.ACTION_PICK);
        picker.setType("image/*");

        // use high order bit as picker request flag
        // and other bits as application's intended
        // request code
        requestCode += 128; // 10000000
        // For example, request code 5 is sent as 133; a caller code of 128 or more would not keep
        // bit 0x80 set and would go unrecognised.
        activity.startActivityForResult(picker, requestCode);
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;

        // if high order bit is 1 then
        // this is a result from the image picker
        int originalRequestCode;

        // Codes with bit 0x80 set are picker results. Codes with bit 0x200 are also claimed, with
        // 512 subtracted, but a successful result for them starts no copy.
        if((requestCode & 0x80) > 0) {
            // mask the bit off
            originalRequestCode = requestCode - 128;
        } else if((requestCode & 0x200) > 0) {
            originalRequestCode = requestCode - 512;
        } else {
            // Returning false tells the caller that the result belongs to some other request.
            return false;
        }

        if (resultCode != Activity.RESULT_OK) {
            if(listener != null) {
                listener.onImageCancelled(originalRequestCode);
            }
        } else {
            Uri contentUri = data.getData();
            if(contentUri == null) {
                if(listener != null) {
                    listener.onImageCancelled(originalRequestCode);
                }
            } else {
                if((requestCode & 0x80) > 0) {
                    // A timestamp name gives each pick its own cache file.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    File target = new File(getImageDirectory(activity), timestamp);
                    // The cache subdirectory is created on first use.
                    if(!target.getParentFile().exists()) {
                        target.getParentFile().mkdirs();
                    }

                    new ImageCompressTask(this, activity, contentUri, target, originalRequestCode, listener).execute();
                }
            }
        }

        // handled is never changed, so every claimed code returns true.
        return handled;
    }
}
