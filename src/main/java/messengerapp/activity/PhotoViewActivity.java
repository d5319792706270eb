package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.util.Date;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows a chat image full screen. A countdown image shows the seconds left, counted from when it
 * was opened, and closes itself when they run out.
 */
public class PhotoViewActivity extends BaseActivity {

    /**
     * A null openedTimestamp (an image not opened yet) shows the image without a countdown.
     */
    public static void start(Context context, Uri imageUri, int countdown, Date openedTimestamp) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("imageUri", imageUri);
        intent.putExtra("countdown", countdown);
        intent.putExtra("openedTimestamp", openedTimestamp != null ? openedTimestamp.getTime() : -1L);
        context.startActivity(intent);
    }

    ImageView mPhotoImage;
    TextView mCountdownText;
    PhotoViewAttacher photoViewAttacher;
    Handler countdownHandler = new Handler();
    private long endTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        mPhotoImage = (ImageView) findViewById(R.id.photoImage);
        mCountdownText = (TextView) findViewById(R.id.countdownText);

        Uri imageUri = getIntent().getParcelableExtra("imageUri");
        int countdown = getIntent().getIntExtra("countdown", 0);
        long openedTimestamp = getIntent().getLongExtra("openedTimestamp", -1L);

        Picasso.with(this).load(imageUri).into(mPhotoImage, new PhotoLoadCallback(this));

        if (countdown > 0 && openedTimestamp >= 0) {
            endTimeMillis = openedTimestamp + countdown * 1000L;
            countdownHandler.post(new PhotoViewTicker(this, openedTimestamp, endTimeMillis));
        } else {
            mCountdownText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the whole seconds left, rounded up, as the chat row's countdown does.
     */
    void updateCountdown() {
        long left = Math.max(endTimeMillis - System.currentTimeMillis(), 0);
        mCountdownText.setText(String.valueOf((left + 999) / 1000));
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null);
        Picasso.with(this).cancelRequest(mPhotoImage);
        if (photoViewAttacher != null) {
            photoViewAttacher.cleanup();
            photoViewAttacher = null;
        }
        super.onDestroy();
    }
}
