package messengerapp.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Only ACTION_DOWN clears focus, and only when the edit text exists and holds focus; other
     * actions pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clear edit text focus when the user
        // touches down
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.mChatEditText != null && activity.mChatEditText.isFocused()) {
                activity.mChatEditText.clearFocus();
            }
        }

        // Handler returns false because we are not interested in consuming the event
        return false;
    }
}
