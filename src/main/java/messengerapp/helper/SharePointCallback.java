package messengerapp.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.SharedPointsResponse;
import messengerapp.widget.ToastBuilder;

/**
 * Shows a toast for the share-reward request, using the application context passed in by
 * PointPurchaseHelper.
 */
class SharePointCallback implements PrepareCallback {
    final Context context;
    final PointPurchaseHelper pointPurchaseHelper;

    SharePointCallback(PointPurchaseHelper pointpurchasehelper, Context context1) {
        pointPurchaseHelper = pointpurchasehelper;
        context = context1;
    }

    @Override
    public void onSuccess(BaseResponse baseresponse) {
        SharedPointsResponse sharedpointsresponse = (SharedPointsResponse)baseresponse;
        onPointAdded(sharedpointsresponse);
    }

    @Override
    public void onFailure(BaseResponse baseresponse) {
        SharedPointsResponse sharedpointsresponse = (SharedPointsResponse)baseresponse;
        onPointFailed(sharedpointsresponse);
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // Returning null means no progress dialog is shown.
        return null;
    }

    public void onPointAdded(SharedPointsResponse sharedpointsresponse) {
        // A point value of 0 or less shows the not-added text; e.g. 5 shows the added text with 5.
        String s = sharedpointsresponse.point > 0
                ? context.getString(R.string.share_point_added, Integer.valueOf(sharedpointsresponse.point))
                : context.getString(R.string.share_point_not_added);
        new ToastBuilder(context).showSuccess(s, Toast.LENGTH_SHORT).show();
    }

    public void onPointFailed(SharedPointsResponse sharedpointsresponse) {
        new ToastBuilder(context).showErrorFromResource(R.string.failed_to_add_share_point, Toast.LENGTH_SHORT).show();
    }
}
