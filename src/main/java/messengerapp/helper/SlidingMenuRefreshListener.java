/*
 * Redraws the sliding-menu rows each time the menu opens, so the PROFILE row reloads the current
 * profile image.
 */
package messengerapp.helper;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuRefreshListener implements SlidingMenu.OnOpenListener {
    final SlidingMenuHelper helper;

    SlidingMenuRefreshListener(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onOpen() {
        // The adapter may not exist yet, and opening the menu before it is set does nothing.
        if (this.helper.leftMenuAdapter != null) {
            this.helper.leftMenuAdapter.notifyDataSetChanged();
        }
    }
}
