package messengerapp.helper;

class NativeAdListener implements com.app.lib.nativead.ui.NativeAdControllerListener {

    AdLoader owner;

    NativeAdListener(AdLoader owner) {
        this.owner = owner;
    }

    /**
     * The show step is queued; onOpen and onClose both mark the running step finished so the next
     * queued one starts.
     */
    @Override
    public boolean onItemReady(com.app.lib.nativead.ui.NativeAdController controller, com.app.lib.nativead.NativeAdItem item) {
        owner.queue.enqueue(new ShowNativeAdRunnable(this, controller, item));
        return false;
    }

    @Override
    public void onOpen(com.app.lib.nativead.ui.NativeAdController controller, com.app.lib.nativead.NativeAdItem item) {
        owner.queue.onTaskFinished();
    }

    @Override
    public void onClose(com.app.lib.nativead.ui.NativeAdController controller, com.app.lib.nativead.NativeAdItem item) {
        owner.queue.onTaskFinished();
    }
}
