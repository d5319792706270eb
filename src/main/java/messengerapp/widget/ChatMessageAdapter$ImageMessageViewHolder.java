package messengerapp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

/**
 * Holder for sent and received image rows; injection also fills the inherited common fields.
 */
public class ChatMessageAdapter$ImageMessageViewHolder extends ChatMessageAdapter$CommonViewHolder {
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.imageContainer) ViewGroup imageContainer;

    public ChatMessageAdapter$ImageMessageViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
