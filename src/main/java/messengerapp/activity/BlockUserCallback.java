/*
 * Reports the outcome of a block or unblock request. While the request runs, the activity's
 * blocked flag is set and the controls are refreshed. On completion the flag is cleared, the
 * controls are refreshed again and a toast is shown; only success flips blockState.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.BaseResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class BlockUserCallback implements PrepareCallback<BaseResponse> {

    private final ChatActivity activity;

    BlockUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // Runs before the request, so the activity can show the busy state until onSuccess or
        // onFailure clears it.
        activity.blocked = true;
        activity.refreshBlockState();
        return null;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Context applicationContext = activity.getApplicationContext();
        int messageId;
        // Block state 3 means not blocked, 4 means blocked
        if (activity.blockState == 3) {
            messageId = R.string.added_to_block_list;
            activity.blockState = 4;
        } else {
            messageId = R.string.removed_from_block_list;
            activity.blockState = 3;
        }
        showSuccessMessage(applicationContext, messageId);
    }

    void showSuccessMessage(Context applicationContext, int messageId) {
        activity.blocked = false;
        activity.refreshBlockState();
        new ToastBuilder(applicationContext).showSuccessFromResource(messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        // On failure the state is unchanged, so 3 selects the add-failure message and any other
        // value the remove-failure message.
        int messageId = activity.blockState == 3 ? R.string.failed_to_add_block_list :
                R.string.failed_to_remove_from_block_list;
        activity.blocked = false;
        activity.refreshBlockState();
        new ToastBuilder(activity).showErrorFromResource(messageId, Toast.LENGTH_SHORT).show();
    }
}
