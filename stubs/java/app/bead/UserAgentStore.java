// Stand-in for the ad SDK's missing user-agent holder (part of app.bead not in the first commit).
package app.bead;

import android.content.Context;

class UserAgentStore {
    static void save(Context context, String ua) {
    }

    static void clear() {
    }
}
