package com.app.lib.http;

/**
 * Told on the main thread when a call ends: ok for any completed HTTP exchange, whatever its
 * status; not ok on an I/O error or a body over the size limit.
 */
public interface HttpCallListener {
	void onFinished(HttpCall call, boolean ok);
}
