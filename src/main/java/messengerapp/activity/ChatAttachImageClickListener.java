/*
 * Forwards clicks on the attach-image view to ChatActivity.onAttachImageClick, with
 * DebouncingOnClickListener dropping rapid repeat clicks.
 */
package messengerapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatAttachImageClickListener extends DebouncingOnClickListener {

    final ChatActivity activity;

    ChatAttachImageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onAttachImageClick();
    }
}
