/*
 * Exposes the chat messages table name and content URI from ProviderTable.CHAT_MESSAGES.
 */
package messengerapp.data;

import android.net.Uri;

public class ChatMessageContract {
    public static final String tableName = ProviderTable.CHAT_MESSAGES.tableName;
    public static final Uri contentUri = ProviderTable.CHAT_MESSAGES.contentUri;
}
