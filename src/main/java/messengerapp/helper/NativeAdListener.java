package messengerapp.helper;

class NativeAdListener implements com.f.a.f.a.d_2 {

    AdLoader owner;

    NativeAdListener(AdLoader owner) {
        this.owner = owner;
    }

    /**
     * The show step is queued; b and c both mark the running step finished so the next queued one
     * starts.
     */
    @Override
    public boolean a(com.f.a.f.a.a_2 dialog, com.f.a.f.a_2 result) {
        owner.queue.enqueue(new ShowNativeAdRunnable(this, dialog, result));
        return false;
    }

    @Override
    public void b(com.f.a.f.a.a_2 dialog, com.f.a.f.a_2 result) {
        owner.queue.onTaskFinished();
    }

    @Override
    public void c(com.f.a.f.a.a_2 dialog, com.f.a.f.a_2 result) {
        owner.queue.onTaskFinished();
    }
}
