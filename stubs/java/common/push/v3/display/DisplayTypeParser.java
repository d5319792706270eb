// Stand-in for the push SDK's DisplayTypeParser (common.push.v3.display), which cannot be had here:
// reads the "display_type" bit mask from a pushed bundle.
package common.push.v3.display;

import android.os.Bundle;

public class DisplayTypeParser {
    /** The bit mask, or -1 when "display_type" is not a number. */
    public static int parse(Bundle extras) {
        try {
            return Integer.parseInt(extras.getString("display_type"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
