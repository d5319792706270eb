/*
 * Forwards debounced clicks on the profile picture to ChatActivity.onProfilePictureClick, so rapid
 * repeat taps do not trigger it twice.
 */
package messengerapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatProfilePictureClickListener extends DebouncingOnClickListener {

    final ChatActivity activity;

    ChatProfilePictureClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onProfilePictureClick();
    }
}
