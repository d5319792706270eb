/*
 * Turns a tap on a blocked user into a FriendStatusTask for that profile's facebookId with status
 * code 3, run through the activity's blockLoader.
 */
package messengerapp.activity;

import messengerapp.api.ProfileItem;
import messengerapp.badge.FriendStatusTask;
import messengerapp.widget.BlockUserListener;

class BlockUserItemListener implements BlockUserListener {

    final BlockUserListActivity activity;

    BlockUserItemListener(BlockUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlockedUserClick(ProfileItem profile) {
        FriendStatusTask unblockTask = new FriendStatusTask(
                activity, profile.facebookId, 3);
        activity.blockLoader.execute(unblockTask);
    }

}
