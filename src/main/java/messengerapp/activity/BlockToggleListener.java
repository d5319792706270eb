/*
 * Dialog click handler that flips the activity's block state between 3 and 4 and submits a
 * FriendStatusTask with the new value through userApiHelper; any other state sends nothing.
 */
package messengerapp.activity;

import android.content.DialogInterface;

import messengerapp.badge.FriendStatusTask;

class BlockToggleListener implements DialogInterface.OnClickListener {

    private final ChatActivity activity;

    BlockToggleListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int newState;
        // Toggle between not blocked (3) and blocked (4)
        switch (activity.blockState) {
            case 3:
                newState = 4;
                break;
            case 4:
                newState = 3;
                break;
            default:
                return;
        }
        // blockState itself is not changed here; only the task receives the target value.
        activity.userApiHelper.execute(new FriendStatusTask(activity, activity.partnerUserId, newState));
    }
}
