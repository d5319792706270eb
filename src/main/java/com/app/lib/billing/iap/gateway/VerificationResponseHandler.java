/*
 * Turns the gateway's reply for one purchase into a transaction callback. A JSON body with status
 * "ok" completes the transaction, and status "error" becomes a BillingError. Anything else,
 * including unparsable bodies and transport exceptions, becomes a generic failure. The retry flag
 * passed to onTransactionFailed is true in every case except a backend error under
 * ApiVersion.Version_1.
 */
package com.app.lib.billing.iap.gateway;

import android.text.TextUtils;

import com.app.lib.billing.iap.helper.Purchase;
import com.app.lib.billing.iap.transactions.TransactionCallback;
import com.app.lib.billing.iap.transactions.TransactionFailure;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

class VerificationResponseHandler implements ResponseListener {
    private TransactionCallback callback;
    final HttpVerificationService client;

    private Purchase purchase;

    public VerificationResponseHandler(HttpVerificationService client, Purchase p,
            TransactionCallback callback) {
        this.client = client;
        this.purchase = p;
        this.callback = callback;
    }

    private void reportMalformed() {
        reportError(new Exception("malformed response"));
    }

    /**
     * optString returns "" when status is missing, which falls through to the malformed branch.
     */
    private void handleResponse(JSONObject obj) {
        String status = obj.optString("status");
        if ("ok".equals(status)) {
            callback.onTransactionCompleted(purchase);
        } else if ("error".equals(status)) {
            handleErrorResponse(obj);
        } else {
            reportMalformed();
        }
    }

    /**
     * Generic failures are always marked retryable.
     */
    private void reportError(Exception e) {
        TransactionFailure f = new BillingError(client, e);
        callback.onTransactionFailed(purchase, f, true);
    }

    /**
     * E.g. code "0412" under Version_1 fails without retry; the same code under Version_1_1, or a
     * code such as "1001", is retried.
     */
    private void handleErrorResponse(JSONObject obj) {
        String errorCode = obj.optString("error_code");
        String errorSymbol = obj.optString("error_symbol");
        if (TextUtils.isEmpty(errorCode)) {
            reportMalformed();
        } else {
            if (TextUtils.isEmpty(errorSymbol)) {
                errorSymbol = "";
            }
            BillingError error = new BillingError(client, errorCode, errorSymbol);
            // Same test that BillingError uses to choose BackendError.
            boolean backendError = (errorCode.length() == 4 && errorCode.startsWith("04"));
            boolean isAncientServer = backendError && client.apiVersion == ApiVersion.Version_1;
            if (backendError) {
                // Only backend errors carry backend_error_code; a missing value is stored as "".
                String backendErrorCode = obj.optString("backend_error_code");
                if (TextUtils.isEmpty(backendErrorCode)) {
                    backendErrorCode = "";
                }
                error.setBackendErrorCode(backendErrorCode);
            }
            callback.onTransactionFailed(purchase, error, !isAncientServer);
        }
    }

    @Override
    public void onError(Exception e) {
        reportError(e);
    }

    @Override
    public void onResponse(HttpResponse response, byte[] responseBody) {
        JSONObject obj;
        try {
            // The body is decoded with the platform default charset; a parse failure is reported
            // as a retryable generic error.
            obj = new JSONObject(new String(responseBody));
        } catch (JSONException e) {
            reportError(e);
            return;
        }
        handleResponse(obj);
    }

}
