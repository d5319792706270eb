package com.app.lib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * One request run off the main thread; the listener hears the outcome on the main thread.
 */
public class HttpCall implements Runnable {
	private final AsyncHttpClient client;
	private final HttpUriRequest request;
	private final HttpCallListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private long maxResponseSize = Long.MAX_VALUE;
	private HttpResponse response;
	private byte[] body;
	private Exception exception;

	public HttpCall(AsyncHttpClient client, HttpUriRequest request, HttpCallListener listener) {
		this.client = client;
		this.request = request;
		this.listener = listener;
	}

	public void setMaxResponseSize(long maxResponseSize) {
		this.maxResponseSize = maxResponseSize;
	}

	public void start() {
		client.executor.execute(this);
	}

	@Override
	public void run() {
		boolean ok;
		try {
			response = client.getHttpClient().execute(request);
			body = readBody(response.getEntity());
			ok = true;
		} catch (Exception e) {
			exception = e;
			ok = false;
		}
		final boolean finishedOk = ok;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFinished(HttpCall.this, finishedOk);
			}
		});
	}

	private byte[] readBody(HttpEntity entity) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (entity == null) {
			return out.toByteArray();
		}
		InputStream in = entity.getContent();
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				if (out.size() + n > maxResponseSize) {
					throw new IOException("response larger than " + maxResponseSize + " bytes");
				}
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	public HttpResponse getResponse() {
		return response;
	}

	public byte[] getBody() {
		return body;
	}

	public Exception getException() {
		return exception;
	}
}
