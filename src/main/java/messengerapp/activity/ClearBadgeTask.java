/*
 * Background task that sets badge_count to 0 on the friend provider row whose user_id is the chat
 * partner's id, running the update off the main thread and returning nothing.
 */
package messengerapp.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;

import messengerapp.data.FriendContract;

class ClearBadgeTask extends AsyncTask<Void, Void, Void> {

    private final ChatActivity activity;

    ClearBadgeTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("badge_count", 0);
        // If no row matches, the update changes nothing and no error is raised.
        contentResolver.update(FriendContract.contentUri, values,
                "user_id = ?", new String[]{activity.partnerUserId});
        return null;
    }
}
