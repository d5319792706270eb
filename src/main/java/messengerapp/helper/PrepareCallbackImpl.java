/*
 * Handles the result of a preparation task run ahead of a held ApiTask. On success it shows a
 * confirmation comparing the current points with the points left after sending; on failure it
 * shows a short error toast. The held task runs only when the user confirms with enough points,
 * and a shortage offers the add-point action instead. Both outcomes cast the response to
 * ResultsResponse, so the preparation task must return one.
 */
package messengerapp.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.ChargeItem;
import messengerapp.api.ResultsResponse;
import messengerapp.badge.ApiTask;
import messengerapp.badge.CountProvider;
import messengerapp.widget.ToastBuilder;

class PrepareCallbackImpl implements PrepareCallback {

	final ProgressTaskHelper owner;
	final CountProvider pointCalculator;
	final ApiTask task;

	PrepareCallbackImpl(ProgressTaskHelper owner,
			CountProvider pointCalculator, ApiTask task) {
		this.owner = owner;
		this.pointCalculator = pointCalculator;
		this.task = task;
	}

	public void showConfirmation(ResultsResponse data) {
		// The cost comes from the CountProvider when one is given; otherwise it sums
		// requiredPoints over results, with a null list costing 0.
		int priceOfMessages = 0;
		if (pointCalculator != null) {
			priceOfMessages = pointCalculator.count(data);
		} else if (data.results != null) {
			for (ChargeItem chargeItem : data.results) {
				priceOfMessages += chargeItem.requiredPoints;
			}
		}
		// Example: 100 points with items costing 30 and 80 gives -10, so the shortage message
		// stays visible and the positive button offers add point instead of send.
		final int afterPoint = data.point - priceOfMessages;

		LayoutInflater inflater = LayoutInflater.from(owner.activity);
		View confirmView = inflater.inflate(R.layout.dialog_send_confirmation,
				null);
		((TextView) confirmView.findViewById(R.id.currentPointText))
				.setText(String.valueOf(data.point));
		((TextView) confirmView.findViewById(R.id.afterPointText))
				.setText(String.valueOf(afterPoint));

		AlertDialog.Builder dialog = new AlertDialog.Builder(owner.activity);
		if (afterPoint >= 0) {
			confirmView.findViewById(R.id.pointShortageMessageText)
					.setVisibility(View.GONE);
			dialog.setPositiveButton(R.string.send, new ConfirmSendListener(
					this));
		} else {
			dialog.setPositiveButton(R.string.add_point, new AddPointListener(
					this));
		}

		dialog.setView(confirmView).setNegativeButton(R.string.cancel, null)
				.show();
	}

	@Override
	public void onSuccess(BaseResponse data) {
		showConfirmation((ResultsResponse) data);
	}

	public void showPrepareFailed(ResultsResponse data) {
		new ToastBuilder(owner.activity).showErrorFromResource(
				R.string.failed_to_prepare, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(BaseResponse data) {
		showPrepareFailed((ResultsResponse) data);
	}

	@Override
	public ProgressDialog createProgressDialog() {
		ProgressDialog progress = new ProgressDialog(owner.activity);
		progress.setIndeterminate(true);
		progress.setCancelable(false);
		progress.setMessage(owner.activity.getString(R.string.preparing));
		return progress;
	}
}
