/*
 * Copies a picked image into a cache file off the main thread, then reports the file's uri to the
 * listener on the main thread. When the picker has a width or height limit, Picasso decodes and
 * scales the image and it is recompressed with the picker's format and quality; otherwise the
 * source is copied unchanged. If no target file exists afterwards, the listener gets a null uri.
 */
package messengerapp.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import messengerapp.core.FileUtils;

class ImageCompressTask extends AsyncTask<Void, Void, Void> {

    final ImagePicker picker;
    private int requestCode;
    private Uri source;
    private File target;
    private Context context;
    private ImagePickerListener listener;

    public ImageCompressTask(ImagePicker picker, Context context, Uri source, File target, int requestCode, ImagePickerListener listener) {
        super();
        this.picker = picker;
        this.context = context;
        this.source = source;
        this.target = target;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Either limit being positive triggers scaling; when both are zero the source is
            // copied without decoding.
            if(picker.maxWidth > 0 || picker.maxHeight > 0) {
                // get() loads synchronously, which is allowed here because doInBackground runs off
                // the main thread.
                Bitmap bitmap = Picasso.with(context)
                        .load(source)
                        .resize(picker.maxWidth, picker.maxHeight)
                        .centerInside()
                        .get();

                FileOutputStream stream = new FileOutputStream(target);
                try {
                    // The stream is closed in finally, so the file handle is released even if
                    // compression throws.
                    bitmap.compress(picker.format, picker.quality, stream);
                } finally {
                    FileUtils.closeOutputQuietly(stream);
                }
            } else {
                FileUtils.downloadToFile(context, source, target);
            }
        } catch (IOException e) {
            // fail silently...
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if(listener != null) {
            Uri uri = null;
            // Only an existing target produces a uri; otherwise null is passed, so the listener
            // can tell failure apart from success.
            if(target.exists()) {
                uri = Uri.fromFile(target);
                // Adds a file scheme if the built uri lacks one.
                if(uri.getScheme() == null) {
                    uri = uri.buildUpon().scheme("file").build();
                }
            }

            listener.onImageReady(uri, requestCode);
        }
    }
}
