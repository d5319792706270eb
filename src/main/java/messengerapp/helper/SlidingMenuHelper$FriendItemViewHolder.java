package messengerapp.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

import messengerapp.message.Friend;

/**
 * Holds the views of one friend row in the right menu. The fields are not private because
 * ButterKnife.inject sets them directly from the ids in the annotations.
 */
class SlidingMenuHelper$FriendItemViewHolder {

    @InjectView(R.id.button_favorite)
    ImageButton favoriteButton;
    @InjectView(R.id.button_remove)
    ImageButton removeButton;
    @InjectView(R.id.text_badge)
    TextView badgeText;
    @InjectView(R.id.text_last_message)
    TextView lastMessageText;
    @InjectView(R.id.text_name)
    TextView nameText;
    @InjectView(R.id.image_profile_thumbnail)
    ImageView profileThumbnailImage;
    Friend friend;

    SlidingMenuHelper$FriendItemViewHolder(View view) {
        super();
        ButterKnife.inject(this, view);

        friend = friend;
    }
}
