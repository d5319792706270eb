/*
 * Shared wall-clock source in milliseconds, plus debug logging switched on and off by a static
 * flag.
 */
package com.app.lib.billing.iap.transactions;

import android.util.Log;

class DebugLog {
    static String tag = "BillManager";
    static boolean enabled = true;

    static long now() {
        return System.currentTimeMillis();
    }

    static void log(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
