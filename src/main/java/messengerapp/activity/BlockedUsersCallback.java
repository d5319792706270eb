/*
 * Drives the blocked-user screen's view state from the profile list request. It shows PROGRESS
 * while the request runs, EMPTY or CONTENT on success, and ERROR on failure.
 */
package messengerapp.activity;

import android.app.ProgressDialog;

import messengerapp.api.ProfileItem;
import messengerapp.api.ProfilesResponse;
import messengerapp.helper.PrepareCallback;

class BlockedUsersCallback implements PrepareCallback<ProfilesResponse> {

    final BlockUserListActivity activity;

    BlockedUsersCallback(BlockUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // no progress dialog
        activity.setViewState(BlockUserListState.PROGRESS);
        return null;
    }

    /**
     * A response with errNum 51 is routed through onSuccess, so a null or empty profile list there
     * shows EMPTY. Any other failure, including a null response, shows ERROR.
     */
    @Override
    public void onFailure(ProfilesResponse res) {
        // error 51 is handled like a successful response
        if (res != null && res.errNum == 51) {
            onSuccess(res);
        } else {
            activity.setViewState(BlockUserListState.ERROR);
        }
    }

    @Override
    public void onSuccess(ProfilesResponse result) {
        if (result.profiles == null || result.profiles.isEmpty()) {
            activity.setViewState(BlockUserListState.EMPTY);
        } else {
            // The adapter is cleared before refilling, so a reload replaces the previous list
            // instead of appending to it.
            activity.adapter.clear();
            for (ProfileItem profile : result.profiles) {
                activity.adapter.add(profile);
            }

            activity.adapter.notifyDataSetChanged();
            activity.setViewState(BlockUserListState.CONTENT);
        }
    }
}
