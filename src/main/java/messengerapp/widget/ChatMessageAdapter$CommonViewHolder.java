package messengerapp.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import info.sativusdot.msb.android.R;

/**
 * Views shared by all four chat layouts; it has no constructor of its own, and the subclass
 * constructors inject these fields.
 */
public class ChatMessageAdapter$CommonViewHolder {
    @InjectView(R.id.dateText) TextView dateText;

    @InjectView(R.id.timeText)
    @Optional
    TextView timeText;

    @InjectView(R.id.countdown)
    CountdownView countdown;

    @InjectView(R.id.openButton)
    @Optional
    Button openButton;

    @InjectView(R.id.messageVanishedText)
    @Optional
    TextView messageVanishedText;

    @InjectView(R.id.userProfileImage)
    @Optional
    ImageView userProfileImage;

    @InjectView(R.id.sendStatusText)
    @Optional
    TextView statusText;

    @InjectView(R.id.nameText)
    @Optional
    TextView nameText;
}
