package com.app.lib.billing.iap.helper;

/**
 * A store response code with a message. Codes from 0 up are the store's own; negative codes are
 * errors found by the helper itself.
 */
public class BillingResult {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int BILLING_UNAVAILABLE = 3;

	public static final int BAD_RESPONSE = -1002;
	public static final int VERIFICATION_FAILED = -1003;

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
