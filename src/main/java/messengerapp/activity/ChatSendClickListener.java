/*
 * Forwards debounced clicks on the send view to ChatActivity.onSendClick, so rapid repeat taps do
 * not send twice.
 */
package messengerapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatSendClickListener extends DebouncingOnClickListener {

    final ChatActivity activity;

    ChatSendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSendClick();
    }
}
