/*
 * Turns the server's reply to a share report into a toast. A success shows the points awarded, and
 * a failed request shows an error. No progress dialog is shown.
 */
package messengerapp.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.SharedPointsResponse;
import messengerapp.widget.ToastBuilder;

class SharePointCallback implements PrepareCallback {
    final Context context;
    final PointPurchaseHelper pointPurchaseHelper;

    SharePointCallback(PointPurchaseHelper pointPurchaseHelper, Context context) {
        this.pointPurchaseHelper = pointPurchaseHelper;
        this.context = context;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onPointAdded((SharedPointsResponse) response);
    }

    @Override
    public void onFailure(BaseResponse response) {
        onPointFailed((SharedPointsResponse) response);
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    public void onPointAdded(SharedPointsResponse response) {
        // A positive point count is formatted into the message, so 5 gives share_point_added
        // filled with 5. Zero or a negative value still gets a success toast, but that toast says
        // no points were added.
        String message = response.point > 0
                ? context.getString(R.string.share_point_added, response.point)
                : context.getString(R.string.share_point_not_added);
        new ToastBuilder(context).showSuccess(message, Toast.LENGTH_SHORT).show();
    }

    public void onPointFailed(SharedPointsResponse response) {
        new ToastBuilder(context).showErrorFromResource(R.string.failed_to_add_share_point, Toast.LENGTH_SHORT).show();
    }
}
