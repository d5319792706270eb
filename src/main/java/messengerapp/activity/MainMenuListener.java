/*
 * Handles toolbar item clicks for MainActivity. The right-menu item toggles the sliding menu's
 * secondary menu, and the edit-profile item opens the profile editor.
 */
package messengerapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import info.sativusdot.msb.android.R;

class MainMenuListener implements Toolbar.OnMenuItemClickListener {

    final MainActivity mainActivity;

    MainMenuListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_right_menu:
                // While the secondary menu is showing, the same item returns to the content, so
                // one button both opens and closes it.
                if (mainActivity.slidingMenuHelper.getSlidingMenu().isSecondaryMenuShowing()) {
                    mainActivity.slidingMenuHelper.getSlidingMenu().showContent();
                } else {
                    mainActivity.slidingMenuHelper.getSlidingMenu().showSecondaryMenu();
                }
                return true;

            case R.id.menu_edit_profile:
                MyProfileEditActivity.start(mainActivity);
                return true;
        }

        // Returning false leaves any other item id unhandled by this listener.
        return false;
    }
}
