/*
 * Version choice that maps to "v1" or "v1.1" in request URLs; Version_1 also turns off retries for
 * backend errors.
 */
package com.app.lib.billing.iap.gateway;

public enum ApiVersion {
	Version_1, Version_1_1;
}
