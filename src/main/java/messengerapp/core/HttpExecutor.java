package messengerapp.core;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class HttpExecutor implements com.f.a.b.a.a.e_2 {
    final BillingClient owner;

    HttpExecutor(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public void a(HttpUriRequest request, long requestId, com.f.a.b.a.a.f_2 listener) {
        com.f.a.c.i httpClient = new com.f.a.c.i();

        BasicHttpParams params = new BasicHttpParams();
        // 20-second connect and read timeouts.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        // Legacy devices use the pinned client, and newer ones use the platform default trust.
        if (owner.isLegacyDevice()) {
            httpClient.a(new PinnedHttpClient(params));
        } else {
            httpClient.a(new DefaultHttpClient(params));
        }

        com.f.a.c.p apiCall = new com.f.a.c.p(httpClient, request,
                new ResponseHandler(this, listener));
        apiCall.a(requestId);
        apiCall.b();
    }
}
