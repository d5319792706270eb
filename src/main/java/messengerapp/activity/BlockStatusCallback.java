/*
 * Decides whether the chat partner is in a fetched profile list and stores the result on the
 * activity, 4 when the partner's id is found and 3 when it is not, then has the activity refresh
 * its block controls. A failure whose errNum is 51 is treated like a success, so its list still
 * yields a state; any other failure only refreshes and leaves blockState unchanged.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import messengerapp.api.ProfileItem;
import messengerapp.api.ProfilesResponse;
import messengerapp.helper.PrepareCallback;

class BlockStatusCallback implements PrepareCallback<ProfilesResponse> {

    private final ChatActivity activity;

    BlockStatusCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    @Override
    public void onSuccess(ProfilesResponse response) {
        applyBlockStatus(response);
    }

    void applyBlockStatus(ProfilesResponse response) {
        if (response.profiles != null) {
            for (ProfileItem profile : response.profiles) {
                if (TextUtils.equals(profile.facebookId, activity.partnerUserId)) {
                    activity.blockState = 4;
                    activity.refreshBlockState();
                    return;
                }
            }
        }
        // Reached when the list is null, empty or lacks the partner, so state 3 is also what a
        // failure with errNum 51 and no list produces.
        activity.blockState = 3;
        activity.refreshBlockState();
    }

    @Override
    public void onFailure(ProfilesResponse response) {
        handleBlockStatusFailure(response);
    }

    void handleBlockStatusFailure(ProfilesResponse response) {
        if (response != null && response.errNum == 51) {
            applyBlockStatus(response);
        } else {
            activity.refreshBlockState();
        }
    }
}
