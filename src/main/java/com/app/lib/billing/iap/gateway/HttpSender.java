/*
 * Runs an HTTP request with a cap on response size and reports through a ResponseListener.
 */
package com.app.lib.billing.iap.gateway;

import org.apache.http.client.methods.HttpUriRequest;

public interface HttpSender {
    void execute(HttpUriRequest request, long maxResponseSize, ResponseListener listener);
}
