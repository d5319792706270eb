/*
 * Confirms a friend removal from a dialog by running a contact task for the chosen friend on the
 * helper's delete loader.
 */
package messengerapp.helper;

import android.content.DialogInterface;

import messengerapp.message.Friend;
import messengerapp.badge.ContactFavoriteTask;

class DeleteFriendClickListener implements android.content.DialogInterface.OnClickListener {
    final SlidingMenuHelper helper;
    final Friend item;

    DeleteFriendClickListener(SlidingMenuHelper helper, Friend item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button acts; any other button does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ContactFavoriteTask task = new ContactFavoriteTask(helper.activity, item.userId, 3);
            helper.deleteLoader.execute(task);
        }
    }
}
