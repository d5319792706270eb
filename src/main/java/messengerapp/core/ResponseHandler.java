/*
 * Adapts an HttpCall result to the billing library's response listener: a successful call forwards
 * the response and body, and a failed one forwards the call's exception.
 */
package messengerapp.core;

import com.app.lib.http.HttpCall;
import com.app.lib.http.HttpCallListener;

class ResponseHandler implements HttpCallListener {

    final HttpExecutor executor;
    final com.app.lib.billing.iap.gateway.ResponseListener callback;

    ResponseHandler(HttpExecutor executor, com.app.lib.billing.iap.gateway.ResponseListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onFinished(HttpCall httpCall, boolean isOk) {
        if (isOk) {
            callback.onResponse(httpCall.getResponse(), httpCall.getBody());
        } else {
            callback.onError(httpCall.getException());
        }
    }
}
