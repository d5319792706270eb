/*
 * Handles the choice made in a text message's option dialog. Index 0 copies the text and shows a
 * success toast, 1 asks to confirm deleting the message and 2 resends it; any other index is
 * ignored.
 */
package messengerapp.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.message.ChatMessage;
import messengerapp.widget.ToastBuilder;

class ChatTextActionListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final ChatMessage message;

    ChatTextActionListener(ChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Copy to clipboard
            activity.copyToClipboard(message.message);
            // The success toast is shown right after copyToClipboard, without checking any result
            // from it.
            new ToastBuilder(activity).showSuccessFromResource(R.string.text_copied, Toast.LENGTH_SHORT).show();
        } else if (which == 1) {
            // Confirm delete message
            activity.confirmDelete(new ChatMessage[] { message });
        } else if (which == 2) {
            // Retry message
            activity.retryTextMessage(message);
        }
    }
}
