/*
 * Changes a friend's category on the server, then mirrors it in the local friend table when the
 * response has no error flag. The removed category deletes the row, and the normal and favorite
 * categories set favorite to 0 or 1.
 */
package messengerapp.badge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import messengerapp.api.BaseResponse;
import messengerapp.api.FriendCategory;
import messengerapp.data.FriendContract;

public class ContactFavoriteTask extends ApiTask<BaseResponse> {

    private String userId;

    private int action;

    public ContactFavoriteTask(Context context, String userId, int action) {
        super(context);
        this.userId = userId;
        this.action = action;
    }

    /**
     * Any other action code leaves the local table untouched; both changes match rows by user_id.
     */
    private void updateFavorite() {
        Uri uri = FriendContract.contentUri;

        String[] selectionArgs = new String[]{userId};
        ContentResolver resolver = context.getContentResolver();

        // 3 removes the friend, 1 clears and 2 sets the favorite flag
        if (action == FriendCategory.REMOVED.code) {
            resolver.delete(uri, "user_id = ?", selectionArgs);
        }else if (action == FriendCategory.NORMAL_FRIEND.code || action == FriendCategory.FAVORITE_FRIEND.code){
            ContentValues values = new ContentValues();
            if (action == FriendCategory.NORMAL_FRIEND.code) {
                values.put("favorite", 0);
            }else if (action == FriendCategory.FAVORITE_FRIEND.code) {
                values.put("favorite", 1);
            }
            resolver.update(uri, values, "user_id = ?", selectionArgs);
        }
    }

    @Override
    protected BaseResponse request() {
        BaseResponse response =  apiClient.setFriendStatus(userId, action);
        // The local change runs inside request on the background thread, and only when the server
        // reported no error, so local state follows the server.
        if (!response.isFlagSet()) {
           updateFavorite();
        }
        return response;
    }

}
