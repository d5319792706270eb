/*
 * Builds the form-encoded HTTP POST sent to the billing gateway for one purchase. A template
 * holding the package name and user ID is set up once; HttpVerificationService then copies it and
 * adds purchase data, signature and version before calling build. The URL path is made from the
 * version segment, the fixed segment "android", the package name and "bill". The body carries uid,
 * purchase_data, signature and an optional developer_payload.
 */
package com.app.lib.billing.iap.gateway;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class PurchaseRequestBuilder {

    private static final Uri BILLING_URL = Uri
            .parse("https://secure.billing.example/billgate/api/");

    private String packageName;
    private ApiVersion apiVersion;
    private String userId;
    private String purchaseData;
    private String signature;
    private String developerPayload;

    /**
     * Defaults to Version_1_1 unless setVersion changes it.
     */
    public PurchaseRequestBuilder() {
        apiVersion = ApiVersion.Version_1_1;
    }

    /**
     * Field-by-field copy, so setters called on the copy leave the template unchanged.
     */
    public PurchaseRequestBuilder(PurchaseRequestBuilder other) {
        this.apiVersion = other.apiVersion;
        this.packageName = other.packageName;
        this.userId = other.userId;
        this.purchaseData = other.purchaseData;
        this.signature = other.signature;
        this.developerPayload = other.developerPayload;
    }

    /**
     * E.g. Version_1_1 with package "pkg" gives BILLING_URL/v1.1/android/pkg/bill.
     */
    private Uri buildUri() {
        return BILLING_URL.buildUpon().appendPath(getVersionPath()).appendPath("android")
                .appendPath(packageName).appendPath("bill").build();
    }

    /**
     * Maps each ApiVersion constant to its path segment: Version_1 to "v1" and Version_1_1 to
     * "v1.1".
     */
    private String getVersionPath() {
        String path = null;
        switch (apiVersion) {
        case Version_1:
            path = "v1";
            break;
        case Version_1_1:
            path = "v1.1";
            break;
        }
        return path;
    }

    /**
     * developer_payload is added only when it is non-null; uid, purchase_data and signature are
     * always added.
     */
    private List<? extends NameValuePair> buildParams() {
        List<NameValuePair> rv = new ArrayList<NameValuePair>();
        rv.add(new BasicNameValuePair("uid", userId));
        rv.add(new BasicNameValuePair("purchase_data", purchaseData));
        rv.add(new BasicNameValuePair("signature", signature));
        if (developerPayload != null)
            rv.add(new BasicNameValuePair("developer_payload", developerPayload));
        return rv;
    }

    /**
     * Takes the package name from the Context; buildUri uses it as a path segment.
     */
    public PurchaseRequestBuilder fromContext(Context ctx) {
        return setPackageName(ctx.getPackageName());
    }

    public PurchaseRequestBuilder setVersion(ApiVersion apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public PurchaseRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public PurchaseRequestBuilder setPurchaseAndSignature(String purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
        return this;
    }

    /**
     * Form-encodes the parameters as UTF-8 into the request body.
     */
    public HttpPost build() {
        Uri uri = buildUri();
        List<? extends NameValuePair> params = buildParams();
        HttpPost request = new HttpPost(uri.toString());
        try {
            request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            assert false;
        }
        return request;
    }

    public PurchaseRequestBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

}
