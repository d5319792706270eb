/*
 * A queued step that builds and shows the native ad dialog on the loader's activity, then records
 * the item as shown with the controller.
 */
package messengerapp.helper;

class ShowNativeAdRunnable implements Runnable {

    com.app.lib.nativead.ui.NativeAdController controller;
    com.app.lib.nativead.NativeAdItem item;
    NativeAdListener listener;

    ShowNativeAdRunnable(NativeAdListener listener, com.app.lib.nativead.ui.NativeAdController controller, com.app.lib.nativead.NativeAdItem item) {
        this.listener = listener;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        // Reads the activity at run time, so it uses whatever AdLoader holds when the queue
        // reaches this step.
        controller.createDialog(listener.owner.activity, item).show();
        controller.markShown(item);
    }
}
