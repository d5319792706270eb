/*
 * Byte-array storage by string key, used to persist retry state per order ID.
 */
package com.app.lib.billing.iap.transactions;

public interface KeyValueStore {
	void remove(String key);
	
	void put(String key, byte[] value);
	
	byte[] get(String key);
}
