/*
 * Callbacks that PointAddDialog invokes, one per button, after it has dismissed itself.
 */
package messengerapp.widget;

public interface PointAddListener {
    void onPurchaseClick();

    void onPointUsageMenuClick();

    void onFacebookClick();

    void onTwitterClick();

    void onLineClick();
}
