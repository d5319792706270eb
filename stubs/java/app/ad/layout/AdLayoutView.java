// Stand-in for the ad SDK's missing layout type (app.ad.layout, not in the first commit): tells
// AdDialog which buttons go under the ad.
package app.ad.layout;

public interface AdLayoutView {
    /** true: an "Exit" (default) and a "Cancel" button; false: one "Close" button. */
    boolean hasExitButtons();
}
