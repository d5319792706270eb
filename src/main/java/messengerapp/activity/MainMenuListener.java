package messengerapp.activity;

import android.support.v7.widget.eg;
import android.view.MenuItem;

import info.sativusdot.msb.android.R;

class MainMenuListener implements eg {

    final MainActivity mainActivity;

    MainMenuListener(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Returns true only for the two item ids handled below; any other menu item id falls through
     * and returns false.
     */
    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_right_menu:
                mainActivity.slidingMenuHelper.getMenu().toggle();
                return true;

            case R.id.menu_edit_profile:
                MyProfileEditActivity.start(mainActivity);
                return true;
        }

        return false;
    }
}
