/*
 * Sends each billing verification request on a fresh async client with 20-second connect and read
 * timeouts, picking the pinned client on legacy devices. The outcome goes to the listener through
 * ResponseHandler.
 */
package messengerapp.core;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class HttpExecutor implements com.app.lib.billing.iap.gateway.HttpSender {
    final BillingClient owner;

    HttpExecutor(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public void execute(HttpUriRequest request, long requestId, com.app.lib.billing.iap.gateway.ResponseListener listener) {
        // Each call builds a new client, so no connection is shared between requests.
        com.app.lib.http.AsyncHttpClient httpClient = new com.app.lib.http.AsyncHttpClient();

        BasicHttpParams params = new BasicHttpParams();
        // Both timeouts are in milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        if (owner.isLegacyDevice()) {
            httpClient.setHttpClient(new PinnedHttpClient(params));
        } else {
            httpClient.setHttpClient(new DefaultHttpClient(params));
        }

        com.app.lib.http.HttpCall apiCall = new com.app.lib.http.HttpCall(httpClient, request,
                new ResponseHandler(this, listener));
        apiCall.setMaxResponseSize(requestId);
        apiCall.start();
    }
}
