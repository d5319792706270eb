/*
 * Handles the choice made in a photo message's option dialog. Index 0 views the photo, 1 asks to
 * confirm deleting the message and 2 resends it; any other index does nothing.
 */
package messengerapp.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import messengerapp.message.ChatMessage;

class ChatPhotoActionListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final ChatMessage message;

    ChatPhotoActionListener(ChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // View photo
            Uri imageUri = TextUtils.isEmpty(message.imageUrl) ? null : Uri.parse(
                    message.imageUrl);
            // A null or empty imageUrl gives a null URI, so choosing view on such a message opens
            // nothing.
            if (imageUri != null) {
                // The message's countdown and openedTimestamp are passed with the URI to the
                // viewer.
                PhotoViewActivity.start(activity, imageUri, message.countdown, message.openedTimestamp);
            }
        } else if (which == 1) {
            // Confirm delete message
            activity.confirmDelete(new ChatMessage[] { message });
        } else if (which == 2) {
            // Retry message
            activity.retryImageMessage(message);
        }
    }
}
