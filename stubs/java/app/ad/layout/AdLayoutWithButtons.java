// Stand-in for the ad SDK's missing exit ad layout (app.ad.layout, not in the first commit).
package app.ad.layout;

public class AdLayoutWithButtons implements AdLayoutView {
    @Override
    public boolean hasExitButtons() {
        return true;
    }
}
