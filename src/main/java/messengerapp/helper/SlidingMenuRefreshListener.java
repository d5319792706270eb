package messengerapp.helper;

import com.jeremyfeinstein.slidingmenu.lib.o;

class SlidingMenuRefreshListener implements o {
    final SlidingMenuHelper helper;

    SlidingMenuRefreshListener(SlidingMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a() {
        // The adapter may not exist yet; then there is nothing to refresh.
        if (this.helper.leftMenuAdapter != null) {
            this.helper.leftMenuAdapter.notifyDataSetChanged();
        }
    }
}
