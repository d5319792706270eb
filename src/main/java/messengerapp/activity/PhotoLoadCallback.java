package messengerapp.activity;

import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import info.sativusdot.msb.android.R;
import uk.co.senab.photoview.PhotoViewAttacher;
import messengerapp.widget.ToastBuilder;

class PhotoLoadCallback implements Callback {

    final PhotoViewActivity activity;

    PhotoLoadCallback(PhotoViewActivity photo) {
        this.activity = photo;
    }

    /**
     * Each call replaces activity.countdownTask with a new PhotoViewAttacher built on mPhotoImage
     * and scaled FIT_CENTER.
     */
    @Override
    public void onSuccess() {
        activity.countdownTask = new PhotoViewAttacher(activity.mPhotoImage);
        activity.countdownTask.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onError() {
        // Show a toast message if any error occurred
        new ToastBuilder(activity.getApplicationContext()).showErrorFromResource(R.string.failed_to_load_full_image, Toast.LENGTH_SHORT).show();
    }
}
