/*
 * Reports the result of saving a favorite setting with a short success or error toast, and shows
 * no progress dialog.
 */
package messengerapp.helper;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.BaseResponse;
import messengerapp.widget.ToastBuilder;

class FavoriteSaveCallback implements PrepareCallback<BaseResponse> {
    final SlidingMenuHelper helper;

    FavoriteSaveCallback(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // Null means no progress dialog appears while the save runs.
        return null;
    }

    /**
     * The response is not inspected, so every failure shows the same message.
     */
    @Override
    public void onFailure(BaseResponse response) {
        new ToastBuilder(helper.activity.getApplicationContext())
                .showErrorFromResource(R.string.failed_to_save_favorite_setting, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        new ToastBuilder(helper.activity.getApplicationContext())
                .showSuccessFromResource(R.string.complete_save_favorite_setting, Toast.LENGTH_SHORT)
                .show();
    }
}
