// Stand-in for an item of the maker's in-house interstitial module (shrunk com.f.a.h.f, not in the
// first commit): one placeholder interstitial and the link it leads to.
package com.app.lib.interstitial;

import android.net.Uri;

public class InterstitialItem {
    private final Uri link;

    public InterstitialItem(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
