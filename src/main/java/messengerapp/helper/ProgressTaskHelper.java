/*
 * Runs ApiTasks behind a progress dialog and reports each result to an optional PrepareCallback,
 * showing its own error messages on failure. When a task has a nextTask, execute first runs that
 * preparation task through a nested helper. The nested helper's PrepareCallbackImpl confirms the
 * cost and then calls back into runTask for the original task. onStart opens the dialog and
 * onResult closes it. release drops the activity and listener, dismisses any open dialog and
 * releases the nested helper.
 */
package messengerapp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;
import messengerapp.badge.ApiTask;
import messengerapp.badge.CountProvider;
import messengerapp.badge.TaskListener;
import messengerapp.badge.TaskResult;
import messengerapp.widget.ToastBuilder;

public class ProgressTaskHelper<T extends BaseResponse> implements
		TaskListener<T> {

	Activity activity;

	private ProgressDialog progressDialog;
	private PrepareCallback<T> listener;

	private ProgressTaskHelper<ResultsResponse> nestedHelper;

	public ProgressTaskHelper(Activity activity) {
		this.activity = activity;
	}

	public void release() {
		activity = null;
		listener = null;

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (nestedHelper != null) {
			nestedHelper.release();
		}
	}

	protected void showPointRequired(T response) {
		final String message = activity.getString(
				R.string.point_required_message, response.point,
				response.requiredPoint);

		new AlertDialog.Builder(activity)
				.setTitle(R.string.point_required_title).setMessage(message)
				.setPositiveButton(R.string.add_point,
						new PointRequiredListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Failure reporting picks at most one message, in this order: an offline toast when the task
	 * result says success, then authentication, point-required and isNgWordError errors. The
	 * listener's onFailure runs in every failure case, even with null data.
	 */
	@Override
	public void onResult(T data, TaskResult result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (data != null && data.isSuccess()) {
			if (listener != null) {
				listener.onSuccess(data);
			}
		} else {
			if (result != null && result.success) {
				new ToastBuilder(activity.getApplicationContext())
						.showErrorFromResource(R.string.offline, Toast.LENGTH_SHORT).show();
			} else if (data != null && data.isAuthenticationError()) {
				showAuthenticationError();
			} else if (data != null && data.isPointRequired()) {
				showPointRequired(data);
			} else if (data != null && data.isNgWordError()) {
				showNgWordError();
			}
			if (listener != null) {
				listener.onFailure(data);
			}
		}
	}

	/**
	 * A task with a nextTask is not run now; it waits on the preparation chain and runs only if
	 * the user confirms.
	 */
	public void execute(ApiTask<T> task) {
		ApiTask<ResultsResponse> nestedTask = task.nextTask();
		if (nestedTask != null) {
			chainPrepare(nestedTask, task);
		} else {
			runTask(task);
		}
	}

	protected void chainPrepare(ApiTask<ResultsResponse> nestedTask,
			ApiTask<T> task) {
		CountProvider pointCalculator = nestedTask.getCountProvider();

		// Each chain replaces the previous nested helper, so release reaches only the latest one.
		nestedHelper = new ProgressTaskHelper<ResultsResponse>(activity);
		nestedHelper.setListener(new PrepareCallbackImpl(this,
				pointCalculator, task));
		nestedHelper.execute(nestedTask);
	}

	public void setListener(PrepareCallback<T> listener) {
		this.listener = listener;
	}

	/**
	 * Closes any earlier dialog before asking the listener for a new one; with no listener, none
	 * is shown.
	 */
	@Override
	public void onStart() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (listener != null) {
			progressDialog = listener.createProgressDialog();
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
	}

	protected void runTask(ApiTask<T> task) {
		task.setListener(this);
		task.execute();
	}

	protected void showAuthenticationError() {
		new ToastBuilder(activity).showErrorFromResource(
				R.string.authentication_error, Toast.LENGTH_SHORT).show();
	}
	
	protected void showNgWordError() {
		new AlertDialog.Builder(activity).setTitle(R.string.error)
				.setMessage(R.string.ng_word_error)
				.setPositiveButton(R.string.ok, null).create().show();
	}
}
