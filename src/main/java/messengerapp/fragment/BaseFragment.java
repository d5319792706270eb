/*
 * Ties an AnalyticsTracker to the fragment lifecycle. It is created and initialised in onCreate,
 * started and stopped with onStart and onStop, and released in onDestroy.
 */
package messengerapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import messengerapp.helper.AnalyticsTracker;

public class BaseFragment extends Fragment {

    private AnalyticsTracker lifecycleHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new AnalyticsTracker(this);
        lifecycleHelper.init();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy and then nulled, so a start or stop after this would
        // throw.
        lifecycleHelper.release();
        lifecycleHelper = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.stop();
    }
}
