package messengerapp.activity;

import android.view.View;

/**
 * The toolbar's navigation button: opens and closes the left menu.
 */
class MainActionClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActionClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.slidingMenuHelper.getSlidingMenu().toggle();
    }
}
