/*
 * Hooks for a task helper: success, failure, and the progress dialog it shows.
 */
package messengerapp.helper;

import android.app.ProgressDialog;

import messengerapp.api.BaseResponse;

public interface PrepareCallback<T extends BaseResponse> {

	void onSuccess(T data);

	void onFailure(T data);

	ProgressDialog createProgressDialog();
}
