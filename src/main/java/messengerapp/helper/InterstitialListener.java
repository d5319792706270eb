/*
 * Feeds interstitial events into the AdLoader's shared queue. A ready item is queued as a show
 * step, and onFinished or a link click marks the current step done so that the next queued ad can
 * show.
 */
package messengerapp.helper;

import android.net.Uri;

import com.app.lib.interstitial.InterstitialItem;
import com.app.lib.interstitial.ui.InterstitialController;
import com.app.lib.interstitial.ui.InterstitialControllerListener;
import com.app.lib.interstitial.ui.LinkTarget;

class InterstitialListener implements InterstitialControllerListener {
    final AdLoader owner;

    InterstitialListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(InterstitialController ad) {
        // Each show has to end in onFinished or onLinkClick, or later ads stay queued.
        owner.queue.onTaskFinished();
    }

    @Override
    public boolean onItemReady(InterstitialController ad, InterstitialItem item) {
        owner.queue.enqueue(new ShowInterstitialRunnable(this, ad, item));
        return false;
    }

    @Override
    public boolean onLinkClick(InterstitialController ad, Uri uri, LinkTarget target) {
        owner.queue.onTaskFinished();
        // The queue is released before returning, so the next ad can start even though the link is
        // being followed.
        return true;
    }
}
