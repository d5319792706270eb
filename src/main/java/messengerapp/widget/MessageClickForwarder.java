/*
 * Click handler that reads the ChatMessage stored as the clicked view's tag and passes it to the
 * adapter's actionListener. It does nothing while that listener is null.
 */
package messengerapp.widget;

import android.view.View;

import messengerapp.message.ChatMessage;

class MessageClickForwarder implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    MessageClickForwarder(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        final ChatMessage message = (ChatMessage) view.getTag();
        if (adapter.actionListener != null) {
            adapter.actionListener.onMessageClick(message);
        }
    }
}
