/*
 * Callback for an HTTP exchange: either the response with its body, or the failure.
 */
package com.app.lib.billing.iap.gateway;

import org.apache.http.HttpResponse;

public interface ResponseListener {
	public void onResponse(HttpResponse response, byte[] responseBody);

	public void onError(Exception e);
}
