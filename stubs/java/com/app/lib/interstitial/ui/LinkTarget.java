// Stand-in for the link kind of the maker's in-house interstitial module (shrunk com.f.a.h.a.t).
package com.app.lib.interstitial.ui;

public enum LinkTarget {
    BROWSER
}
