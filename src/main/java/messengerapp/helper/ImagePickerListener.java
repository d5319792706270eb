/*
 * Receives picker outcomes with the caller's original request code; the uri given to onImageReady
 * can be null.
 */
package messengerapp.helper;

import android.net.Uri;

public interface ImagePickerListener {

    public void onImageReady(Uri uri, int requestCode);

    public void onImageCancelled(int requestCode);
}
