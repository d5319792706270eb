/*
 * Click handler that passes every click straight to the activity's clearAttachment.
 */
package messengerapp.activity;

import android.view.View;

class ClearAttachmentClickListener implements View.OnClickListener {

    private final ChatActivity activity;

    ClearAttachmentClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAttachment();
    }
}
