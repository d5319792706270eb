// Stand-in for the ad SDK's missing exit dialog layout without an ad (app.ad.layout, not in the first commit).
package app.ad.layout;

public class ButtonAdRenderer implements AdLayoutView {
    @Override
    public boolean hasExitButtons() {
        return true;
    }
}
