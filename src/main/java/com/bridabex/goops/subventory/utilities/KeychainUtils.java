/*
 * Holds account entries in a static JSONObject keyed by service key, each entry holding an account
 * name and a value. The object is loaded from UserDefaultsHelper on the first call of any method
 * and then shared by all later calls. Saving and deleting write the whole object back, while
 * reading can add an empty entry only in memory.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeychainUtils {
	public static final String kSecAttrAccount = "account";
	public static final String kSecValueData = "valueData";

	private static JSONObject keyChain;
	/**
	 * Returns the entry's fields as a new map of strings. For an unknown key it returns an empty
	 * map and leaves an empty entry in the in-memory object, which is not persisted here.
	 */
	public static Map<String, String> getKeychainAttributesForService(Context context, String key) {
		if(keyChain == null)
			loadKeyChain(context);

		JSONObject result = keyChain.optJSONObject(key);
		if(result == null)
			result = new JSONObject();
		try {
			keyChain.put(key, result);
		} catch (JSONException e) {
			SubwayLog.e(	"Unable to hold keys on getKeychainAttributesForService" +
					" key: %s", key);
		}
		return toMap(result);
	}

	private static Map<String, String> toMap(JSONObject result) {
		Map<String, String> attributes = new HashMap<String, String>();
		for(Iterator<String> i = result.keys(); i.hasNext(); ) {
			String aKey = i.next();
			attributes.put(aKey, result.optString(aKey));
		}
		return attributes;
	}

	/**
	 * Removes the key only when its value is an object, and persists the object in either case.
	 */
	public static void deleteKeychainItemsForService(Context context, String key) {
		if(keyChain == null)
			loadKeyChain(context);
		if(keyChain.optJSONObject(key) != null)
			keyChain.remove(key);
		storeMapOntoLocalDevice(context);
	}

	/**
	 * Creates the entry if it is missing, overwrites both fields, then persists, even after a
	 * JSONException.
	 */
	public static void saveAccount(Context context, String username, String password, String key) {
		if(keyChain == null)
			loadKeyChain(context);

		try {
			JSONObject stored = keyChain.optJSONObject(key);
			if(stored == null) {
				stored = new JSONObject();
				keyChain.put(key, stored);
			}
			stored.put(kSecAttrAccount, username);
			stored.put(kSecValueData, password);
		} catch (JSONException e) {
			SubwayLog.e("Unable to saveAccount");
		}
		storeMapOntoLocalDevice(context);
	}

	private static void loadKeyChain(Context context) {
		keyChain = UserDefaultsHelper.getInstance(context).keyChain();
	}

	private static void storeMapOntoLocalDevice(Context context) {
		UserDefaultsHelper.getInstance(context).setKeyChain(keyChain);
	}

}
