/*
 * Exposes the friends table name and content URI from ProviderTable.FRIENDS.
 */
package messengerapp.data;

import android.net.Uri;

public class FriendContract {
    public static final String tableName = ProviderTable.FRIENDS.tableName;
    public static final Uri contentUri = ProviderTable.FRIENDS.contentUri;
}
