/*
 * Key-value store over SharedPreferences that keeps byte arrays as Base64 strings.
 */
package com.app.lib.billing.iap.gateway;

import android.content.SharedPreferences;
import android.util.Base64;

import com.app.lib.billing.iap.transactions.KeyValueStore;

public class PreferencesStorage implements KeyValueStore {
	
	private SharedPreferences preferences;

	private PreferencesStorage() {
	}
	
	public PreferencesStorage(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void remove(String key) {
		// commit writes synchronously before it returns.
		preferences.edit().remove(key).commit();
	}

	@Override
	public void put(String key, byte[] data) {
		// NO_WRAP yields a single line with no newlines; get decodes it with DEFAULT, which
		// accepts that form.
		String value = Base64.encodeToString(data, Base64.NO_WRAP);
		preferences.edit().putString(key, value).commit();
	}

	@Override
	public byte[] get(String key) {
		String value = preferences.getString(key, null);
		// A missing key yields null rather than an empty array.
		return value != null ? Base64.decode(value, Base64.DEFAULT) : null;
	}

}
