/*
 * Exposes the letters table name and content URI from ProviderTable.LETTERS.
 */
package messengerapp.data;

import android.net.Uri;

public class LetterContract {
    public static final String tableName = ProviderTable.LETTERS.tableName;
    public static final Uri contentUri = ProviderTable.LETTERS.contentUri;
}
