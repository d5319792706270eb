package messengerapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

/**
 * Holder for sent and received text rows, including the inherited common fields.
 */
public class ChatMessageAdapter$TextMessageViewHolder extends ChatMessageAdapter$CommonViewHolder {
    @InjectView(R.id.messageText) TextView messageText;

    public ChatMessageAdapter$TextMessageViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
