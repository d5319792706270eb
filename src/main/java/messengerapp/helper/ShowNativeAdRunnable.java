package messengerapp.helper;

class ShowNativeAdRunnable implements Runnable {

    com.app.lib.nativead.ui.NativeAdController dialog;
    com.app.lib.nativead.NativeAdItem result;
    NativeAdListener listener;

    ShowNativeAdRunnable(NativeAdListener listener, com.app.lib.nativead.ui.NativeAdController dialog, com.app.lib.nativead.NativeAdItem result) {
        this.listener = listener;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void run() {
        // The activity is read from the owning AdLoader when this runs, not when it was queued.
        dialog.createDialog(listener.owner.activity, result).show();
        dialog.markShown(result);
    }
}
