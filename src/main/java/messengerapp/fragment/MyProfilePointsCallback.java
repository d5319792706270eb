/*
 * Stores the result of a current-points request on MyProfileFragment and asks it to redraw the
 * points text; no progress dialog is shown.
 */
package messengerapp.fragment;

import android.app.ProgressDialog;

import messengerapp.api.BaseResponse;
import messengerapp.api.CurrentPointResponse;
import messengerapp.helper.PrepareCallback;

class MyProfilePointsCallback implements PrepareCallback {
    final MyProfileFragment fragment;

    MyProfilePointsCallback(MyProfileFragment target) {
        fragment = target;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onPointsLoaded((CurrentPointResponse) response);
    }

    @Override
    public void onFailure(BaseResponse response) {
        onPointsFailed((CurrentPointResponse) response);
    }

    @Override
    public ProgressDialog createProgressDialog() {
        return null;
    }

    public void onPointsLoaded(CurrentPointResponse response) {
        fragment.points = response.point;
        fragment.updatePointsText();
    }
    
    public void onPointsFailed(CurrentPointResponse response) {
        // On failure, -1 is stored in place of a count, so the redraw runs on both outcomes.
        fragment.points = -1;
        fragment.updatePointsText();
    }
}
