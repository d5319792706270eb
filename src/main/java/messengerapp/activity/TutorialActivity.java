/*
 * Static start opens this screen from any context; onCreate inflates the layout and registers the
 * activity as the close button's listener.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.sativusdot.msb.android.R;

/**
 * Tells what the app does; the button closes it.
 */
public class TutorialActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TutorialActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // The button is the only view given this listener, so onClick needs no view check.
        findViewById(R.id.tutorial_close_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
