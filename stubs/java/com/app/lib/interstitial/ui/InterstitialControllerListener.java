// Stand-in for the listener of the maker's in-house interstitial module (shrunk com.f.a.h.a.r).
package com.app.lib.interstitial.ui;

import android.net.Uri;

import com.app.lib.interstitial.InterstitialItem;

public interface InterstitialControllerListener {
    /** The shown item was closed. */
    void onFinished(InterstitialController controller);

    /** An item is ready: true lets the module show it now; false, the app shows it later. */
    boolean onItemReady(InterstitialController controller, InterstitialItem item);

    /** The item was tapped: true when the app handled the link, else the module opens it. */
    boolean onLinkClick(InterstitialController controller, Uri link, LinkTarget target);
}
