// Stand-in for Google Play Services' ConnectionResult (com.google.android.gms.common), which cannot
// be had here: the status codes PlayServicesChecker compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
