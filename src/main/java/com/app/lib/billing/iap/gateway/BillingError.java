/*
 * Failure value handed to transaction callbacks. It is built either from a thrown exception or
 * from a gateway error code and symbol, and its kind separates backend errors from plain
 * rejections.
 */
package com.app.lib.billing.iap.gateway;

import com.app.lib.billing.iap.transactions.TransactionFailure;

public class BillingError implements TransactionFailure {

	final HttpVerificationService client;
	
	private ErrorKind kind;
	private String message;
	private String errorCode;
	private String errorSymbol;
	private String backendErrorCode;

	/**
	 * Exception path: the kind stays Generic and the message is the exception's own, which may be
	 * null.
	 */
	BillingError(HttpVerificationService client, Exception e) {
		this.client = client;
		kind = ErrorKind.Generic;
		message = e.getMessage();
	}

	/**
	 * A four-character code starting with "04" gives BackendError and any other code gives
	 * Rejected; e.g. ("0412", "X") gives BackendError with the message BillgatewayError(0412:X).
	 */
	BillingError(HttpVerificationService client, String errorCode, String errorSymbol) {
		this.client = client;
		kind = ErrorKind.Generic;
		boolean isBackendError = errorCode.length() == 4 && errorCode.startsWith("04");
		kind = isBackendError ? ErrorKind.BackendError : ErrorKind.Rejected;
		this.errorCode = errorCode;
		this.errorSymbol = errorSymbol;
		message = "BillgatewayError(" + errorCode + ":" + errorSymbol + ")";
	}

	public ErrorKind getKind() {
		return kind;
	}

	void setBackendErrorCode(String backendErrorCode) {
		this.backendErrorCode = backendErrorCode;
	}

	@Override
	public String toString() {
		// Falls back to the default Object text when the exception carried no message.
		return message != null ? message : super.toString();
	}

}
