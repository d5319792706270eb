// Stand-in for the ad SDK's missing ad layout with a close button (app.ad.layout, not in the first commit).
package app.ad.layout;

public class AdLayoutCloseButton implements AdLayoutView {
    @Override
    public boolean hasExitButtons() {
        return false;
    }
}
