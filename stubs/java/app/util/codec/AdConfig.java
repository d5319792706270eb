// Stand-in for the ad SDK's missing settings holder (app.util.codec, not in the first commit).
package app.util.codec;

public class AdConfig {
    public static void setUserAgent(String ua) {
    }
}
