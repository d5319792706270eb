/*
 * Reports a friend deletion. While the request runs it blocks the screen with a non-cancelable
 * spinner labeled as deleting, and afterwards it shows a success or failure toast.
 */
package messengerapp.helper;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.BaseResponse;
import messengerapp.widget.ToastBuilder;

class FriendDeleteCallback implements PrepareCallback<BaseResponse> {

    final SlidingMenuHelper helper;

    FriendDeleteCallback(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // Built on the activity rather than the application context, because a dialog needs an
        // activity window.
        ProgressDialog dialog = new ProgressDialog(helper.activity);
        dialog.setIndeterminate(true);
        // Not cancelable, so the user cannot leave the spinner before the request ends.
        dialog.setCancelable(false);
        dialog.setMessage(helper.activity.getString(R.string.deleting));

        return dialog;
    }

    /**
     * The response content is ignored, so all failures give one message.
     */
    @Override
    public void onFailure(BaseResponse response) {
        new ToastBuilder(helper.activity.getApplicationContext())
                .showErrorFromResource(R.string.failed_to_delete_from_friend_list, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        new ToastBuilder(helper.activity.getApplicationContext())
                .showSuccessFromResource(R.string.deleted_from_friend_list, Toast.LENGTH_SHORT)
                .show();
    }
}
