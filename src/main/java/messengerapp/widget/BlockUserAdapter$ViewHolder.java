package messengerapp.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

/**
 * Holds the views of one blocked-user row, filled by ButterKnife on construction.
 */
class BlockUserAdapter$ViewHolder {
    @InjectView(R.id.profileImage) ImageView profileImage;
    @InjectView(R.id.userName) TextView userName;
    @InjectView(R.id.unblockButton) Button unblockButton;

    BlockUserAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
