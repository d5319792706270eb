package messengerapp.activity;

import android.view.View;

/**
 * A click only clears the current attachment; nothing is reloaded.
 */
class RefreshClickListener implements View.OnClickListener {

    private final ChatActivity activity;

    RefreshClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAttachment();
    }
}
