/*
 * Each constant derives its table name, content URI, two MIME types and three integer IDs from its
 * own name and position. The IDs are ordinal*10 plus 0, 1 or 2, so LETTERS (ordinal 2) gets 20, 21
 * and 22. Reordering or inserting constants changes these IDs.
 */
package messengerapp.data;

import android.net.Uri;

import java.util.Locale;

public enum ProviderTable {
    FRIENDS,
    CHAT_MESSAGES,
    LETTERS;

    public final String tableName;
    public final Uri contentUri;
    public final int collectionId;
    public final int itemId;
    public final int dirId;
    public final String itemMimeType;
    public final String dirMimeType;

    private ProviderTable() {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so CHAT_MESSAGES
        // becomes chat_messages.
        tableName = name().toLowerCase(Locale.ENGLISH);
        contentUri = Uri.parse("content://info.sativusdot.msb.android.provider/" + tableName);
        collectionId = ordinal() * 10;
        itemId = ordinal() * 10 + 1;
        dirId = ordinal() * 10 + 2;
        itemMimeType = "vnd.android.cursor.item/vnd.messenger." + tableName;
        dirMimeType = "vnd.android.cursor.dir/vnd.messenger." + tableName;
    }
}
