/*
 * Supplies the progress dialog for the account-deletion request and handles its outcome. Success
 * shows a toast, finishes the current activity and starts MainActivity. Failure only shows an
 * error toast.
 */
package messengerapp.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.activity.MainActivity;
import messengerapp.api.BaseResponse;
import messengerapp.helper.PrepareCallback;
import messengerapp.widget.ToastBuilder;

class DeleteAccountCallback implements PrepareCallback<BaseResponse> {
    final SettingsFragment fragment;

    DeleteAccountCallback(SettingsFragment target) {
        fragment = target;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Uses the application context so the toast does not depend on the activity. A detached
        // fragment shows nothing, as in onSuccess.
        if (fragment.getActivity() != null) {
            final Context appContext = fragment.getActivity().getApplicationContext();
            new ToastBuilder(appContext)
                    .showErrorFromResource(R.string.failed_to_delete_account, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A fragment already detached from its activity gets no toast and no restart.
        if (fragment.getActivity() != null) {
            final Activity activity = fragment.getActivity();
            final Context appContext = activity.getApplicationContext();
            new ToastBuilder(appContext)
                    .showSuccessFromResource(R.string.account_deleted, Toast.LENGTH_SHORT)
                    .show();
            // finish only schedules the close, so the activity is still usable as the launching
            // context for MainActivity.start.
            activity.finish();
            MainActivity.start(activity);
        }
    }

    @Override
    public ProgressDialog createProgressDialog() {
        final ProgressDialog dialog = new ProgressDialog(fragment.getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(fragment.getString(R.string.deleting));
        // The dialog cannot be dismissed by back or by an outside touch while the deletion runs.
        dialog.setCancelable(false);
        return dialog;
    }
}
