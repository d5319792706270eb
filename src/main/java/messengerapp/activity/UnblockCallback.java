/*
 * Reports the outcome of an unblock request on the blocked-user screen. On success it reloads the
 * list with loadData and shows a success toast. On failure it only shows an error toast and leaves
 * the list as it was.
 */
package messengerapp.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.BaseResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class UnblockCallback implements PrepareCallback<BaseResponse> {

    final BlockUserListActivity activity;

    UnblockCallback(BlockUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(BaseResponse result) {
        new ToastBuilder(activity).showErrorFromResource(R.string.unblock_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The list is reloaded before the toast, so the blocked-user request starts again right
        // after the unblock succeeds.
        activity.loadData();
        new ToastBuilder(activity).showSuccessFromResource(R.string.unblocked_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setMessage(activity.getString(R.string.unblock));
        // Not cancelable, so back cannot dismiss the dialog while the unblock is pending.
        progress.setCancelable(false);
        return progress;
    }

}
