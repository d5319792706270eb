package com.app.lib.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;

/**
 * Holds the HttpClient that its calls use and the background threads they run on.
 */
public class AsyncHttpClient {
	private HttpClient httpClient;
	final ExecutorService executor = Executors.newCachedThreadPool();

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	HttpClient getHttpClient() {
		return httpClient;
	}
}
