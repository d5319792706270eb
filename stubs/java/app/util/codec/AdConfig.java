// Stand-in for the ad SDK's missing settings holder (app.util.codec, not in the first commit).
package app.util.codec;

public class AdConfig {
    private static String userAgent;

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }
}
