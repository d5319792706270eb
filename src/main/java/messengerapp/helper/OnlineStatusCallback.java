/*
 * After a friends request finishes, shows a toast only when the result is non-null and successful,
 * then starts the helper's loader with id 0.
 */
package messengerapp.helper;

import android.widget.Toast;

import info.sativusdot.msb.android.R;
import messengerapp.api.FriendsResponse;
import messengerapp.badge.TaskListener;
import messengerapp.badge.TaskResult;
import messengerapp.widget.ToastBuilder;

class OnlineStatusCallback implements TaskListener<FriendsResponse> {
    final SlidingMenuHelper helper;

    OnlineStatusCallback(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(FriendsResponse response, TaskResult result) {
        if(result != null && result.success)
            new ToastBuilder(helper.activity.getApplicationContext())
                    .showErrorFromResource(R.string.offline, Toast.LENGTH_SHORT)
                    .show();
        // Runs for every result, including failure, and initLoader reuses an existing loader with
        // the same id instead of creating another.
        helper.activity.getSupportLoaderManager().initLoader(0, null, helper);
    }

    @Override
    public void onStart() {

    }
}
