// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which cannot be had here:
// it takes the screen name and the hits and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
