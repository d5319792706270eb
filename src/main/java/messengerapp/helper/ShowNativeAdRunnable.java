package messengerapp.helper;

class ShowNativeAdRunnable implements Runnable {

    com.f.a.f.a.a_2 dialog;
    com.f.a.f.a_2 result;
    NativeAdListener listener;

    ShowNativeAdRunnable(NativeAdListener listener, com.f.a.f.a.a_2 dialog, com.f.a.f.a_2 result) {
        this.listener = listener;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void run() {
        // The activity is read from the owning AdLoader when this runs, not when it was queued.
        dialog.a(listener.owner.activity, result).show();
        dialog.a(result);
    }
}
