package messengerapp.core;

import com.f.a.c.p;
import com.f.a.c.r;

class ResponseHandler implements r {

    final HttpExecutor executor;
    final com.f.a.b.a.a.f_2 callback;

    ResponseHandler(HttpExecutor executor, com.f.a.b.a.a.f_2 callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void a(p httpCall, boolean isOk) {
        if (isOk) {
            callback.a(httpCall.e(), httpCall.d());
        } else {
            callback.a(httpCall.f());
        }
    }
}
