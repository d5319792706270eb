package messengerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

/**
 * Holds the views of one inflated element_letter_item_simple row.
 */
class LetterReplyActivity$ViewHolder {
    @InjectView(R.id.image_profile)
    ImageView profileImage;
    @InjectView(R.id.message)
    TextView messageText;
    @InjectView(R.id.messageImage)
    ImageView messageImage;
    @InjectView(R.id.writerName)
    TextView writerNameText;
    @InjectView(R.id.dateTime)
    TextView dateTimeText;
    @InjectView(R.id.translate)
    Button translateButton;

    /**
     * Injection runs in the constructor, so all fields are set once the holder exists.
     */
    LetterReplyActivity$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
