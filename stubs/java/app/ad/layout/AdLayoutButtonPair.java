// Stand-in for the ad SDK's missing icon ad layout (app.ad.layout, not in the first commit).
package app.ad.layout;

public class AdLayoutButtonPair implements AdLayoutView {
    @Override
    public boolean hasExitButtons() {
        return false;
    }
}
