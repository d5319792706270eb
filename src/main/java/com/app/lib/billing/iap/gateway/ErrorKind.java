package com.app.lib.billing.iap.gateway;

/**
 * Classifies a BillingError.
 */
public enum ErrorKind {
	/**
	 * Most exceptions in the client fall in this category.
	 */
	Generic,
	/**
	 * This enum value means that the response was an 'error' status with a valid error code.
	 */
	Rejected,
	/**
	 * An error code of four characters starting with "04".
	 */
	BackendError;
}
