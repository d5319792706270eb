package messengerapp.helper;

import android.net.Uri;

import com.f.a.h.a.o;
import com.f.a.h.a.r;
import com.f.a.h.a.t;
import com.f.a.h.f_2;

class InterstitialListener implements r {
    final AdLoader owner;

    InterstitialListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(o ad) {
        owner.queue.onTaskFinished();
    }

    /**
     * The show step is queued behind any running step; the other two callbacks mark the current
     * step finished so the next can start.
     */
    @Override
    public boolean a(o ad, f_2 error) {
        owner.queue.enqueue(new ShowInterstitialRunnable(this, ad, error));
        return false;
    }

    @Override
    public boolean a(o ad, Uri uri, t target) {
        owner.queue.onTaskFinished();
        return true;
    }
}
