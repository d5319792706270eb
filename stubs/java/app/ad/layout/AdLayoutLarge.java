// Stand-in for the ad SDK's missing large icon ad layout (app.ad.layout, not in the first commit).
package app.ad.layout;

public class AdLayoutLarge implements AdLayoutView {
    @Override
    public boolean hasExitButtons() {
        return false;
    }
}
