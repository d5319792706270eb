package messengerapp.widget;

import android.view.View;

import messengerapp.message.ChatMessage;

/**
 * Passes the view's ChatMessage tag to longClickListener when one is set, and otherwise ignores
 * the click.
 */
class MessageLongClickForwarder implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    MessageLongClickForwarder(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        final ChatMessage message = (ChatMessage) view.getTag();
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onMessageLongClick(message);
        }
    }
}
