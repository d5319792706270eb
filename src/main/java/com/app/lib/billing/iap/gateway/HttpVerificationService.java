/*
 * Verifies a purchase by posting its data and signature to the billing gateway, then routes the
 * reply through VerificationResponseHandler to the transaction callback. The configured apiVersion
 * is stamped on each request, and the handler also reads it to decide whether to retry.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.helper.Purchase;
import com.app.lib.billing.iap.transactions.TransactionCallback;
import com.app.lib.billing.iap.transactions.VerificationService;

import org.apache.http.client.methods.HttpPost;

public class HttpVerificationService implements VerificationService {
    private PurchaseRequestBuilder requestBuilder;
    private HttpSender httpClient;

	ApiVersion apiVersion;

	private HttpVerificationService() {
		
	}
	
	public HttpVerificationService(ApiVersion apiVersion, PurchaseRequestBuilder builder, HttpSender httpSender) {
		this.apiVersion = apiVersion;
		this.requestBuilder = builder;
		this.httpClient = httpSender;
	}

    @Override
    public void verify(Purchase purchase, TransactionCallback callback) {
        // Copies the shared template builder so that per-purchase data never lands in it; the
        // service's version overrides the template's.
        HttpPost request = new PurchaseRequestBuilder(requestBuilder).setPurchaseAndSignature(purchase.getPurchaseData(), purchase.getSignature()).setVersion(apiVersion).build();
        // 2<<20 caps the response at 2,097,152 bytes.
        httpClient.execute(request, 2<<20, new VerificationResponseHandler(this, purchase, callback));
    }

}
