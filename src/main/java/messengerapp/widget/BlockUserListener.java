/*
 * Callback that BlockUserClickForwarder invokes with the clicked row's ProfileItem.
 */
package messengerapp.widget;

import messengerapp.api.ProfileItem;

public interface BlockUserListener {
    void onBlockedUserClick(ProfileItem item);
}
