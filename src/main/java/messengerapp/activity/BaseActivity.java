package messengerapp.activity;

import android.support.v7.app.AppCompatActivity;

import messengerapp.core.BusProvider;

/**
 * The base of every activity: while resumed, the activity receives the bus's events.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }
}
