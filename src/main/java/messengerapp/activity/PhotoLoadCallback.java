package messengerapp.activity;

import android.widget.ImageView;

import com.g.c.m;

import f.a.a.a.d_2;
import info.sativusdot.msb.android.R;
import messengerapp.widget.ToastBuilder;

class PhotoLoadCallback implements m {

    final PhotoViewActivity activity;

    PhotoLoadCallback(PhotoViewActivity photo) {
        this.activity = photo;
    }

    /**
     * Each call replaces activity.countdownTask with a new d_2 built on mPhotoImage and scaled
     * FIT_CENTER.
     */
    @Override
    public void a() {
        activity.countdownTask = new d_2(activity.mPhotoImage);
        activity.countdownTask.a(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void b() {
        // Show a toast message if any error occurred
        new ToastBuilder(activity.getApplicationContext()).showErrorFromResource(R.string.failed_to_load_full_image, 0).show();
    }
}
