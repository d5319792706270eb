/*
 * Callback for loading the chargeable items: it supplies a non-cancelable spinner while the
 * request runs, shows the items as point choices on success, and shows an error toast on failure.
 */
package messengerapp.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.ChargeItemsResponse;
import messengerapp.widget.ToastBuilder;

class ChargeItemsLoadCallback implements PrepareCallback<ChargeItemsResponse> {

    Context context;
    PointPurchaseHelper helper;

    ChargeItemsLoadCallback(PointPurchaseHelper helper, Context context) {
        this.helper = helper;
        // Used only for the error toast; the progress dialog is built on the helper's activity
        // instead.
        this.context = context;
    }

    @Override
    public ProgressDialog createProgressDialog() {
        ProgressDialog progress = new ProgressDialog(helper.activity);
        // Not cancelable, so the user waits until the load succeeds or fails.
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        progress.setMessage(helper.activity.getString(R.string.loading_charge_items));
        return progress;
    }

    @Override
    public void onFailure(ChargeItemsResponse response) {
        this.showLoadError(response);
    }

    /**
     * Hands the response's items to the helper's static point-choice display.
     */
    public void onChargeItemsLoaded(ChargeItemsResponse response) {
        PointPurchaseHelper.showPointChoices(helper, response.items);
    }

    /**
     * The response is ignored, so every failure shows the same fixed message.
     */
    public void showLoadError(ChargeItemsResponse response) {
        new ToastBuilder(context)
                .showErrorFromResource(R.string.failed_to_load_charge_items, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(ChargeItemsResponse response) {
        this.onChargeItemsLoaded(response);
    }
}
