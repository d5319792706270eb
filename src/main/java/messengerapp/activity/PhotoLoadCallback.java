package messengerapp.activity;

import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import info.sativusdot.msb.android.R;
import uk.co.senab.photoview.PhotoViewAttacher;
import messengerapp.widget.ToastBuilder;

class PhotoLoadCallback implements Callback {

    final PhotoViewActivity activity;

    PhotoLoadCallback(PhotoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces activity.photoViewAttacher with a new PhotoViewAttacher built on mPhotoImage
     * and scaled FIT_CENTER.
     */
    @Override
    public void onSuccess() {
        activity.photoViewAttacher = new PhotoViewAttacher(activity.mPhotoImage);
        activity.photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onError() {
        // Show a toast message if any error occurred
        new ToastBuilder(activity.getApplicationContext()).showErrorFromResource(R.string.failed_to_load_full_image, Toast.LENGTH_SHORT).show();
    }
}
