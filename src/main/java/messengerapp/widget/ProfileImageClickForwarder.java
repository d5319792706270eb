package messengerapp.widget;

import android.view.View;

import messengerapp.message.ChatMessage;

/**
 * Passes the view's ChatMessage tag to profileImageClickListener when one is set, and otherwise ignores
 * the click.
 */
class ProfileImageClickForwarder implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    ProfileImageClickForwarder(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        final ChatMessage message = (ChatMessage) view.getTag();
        if (adapter.profileImageClickListener != null) {
            adapter.profileImageClickListener.onProfileImageClick(message);
        }
    }
}
