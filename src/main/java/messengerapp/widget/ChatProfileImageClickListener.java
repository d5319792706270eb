/*
 * Single-method callback that receives a ChatMessage for a profile image click.
 */
package messengerapp.widget;

import messengerapp.message.ChatMessage;

public interface ChatProfileImageClickListener {
    void onProfileImageClick(ChatMessage message);
}
