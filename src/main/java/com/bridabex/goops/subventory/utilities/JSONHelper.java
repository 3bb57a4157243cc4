/*
 * Static helpers over org.json values and string maps. They cover a first-match lookup, parsing
 * that logs and returns null on failure, string membership, Set-to-array conversion, a multi-key
 * sort of an array of objects, merging one object into another, and joining elements with a
 * separator.
 */
package com.bridabex.goops.subventory.utilities;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
	private static final String TAG = "JSONHelper";
	/**
	 * Returns the first map whose value for attribute equals value, or null. Maps without the
	 * attribute are skipped.
	 */
	public static Map<String, String> findFirstByAttributeWithValue(List<Map<String, String>> someArray, String attribute, String value) {
		for (Map<String, String> channel : someArray) {
			String check = channel.get(attribute);
			if (check != null && check.equals(value))
				return channel;
		}
		return null;
	}

	/**
	 * Returns null after logging if the text is not a valid JSON object.
	 */
	public static JSONObject objectFromJSONString(String jsonString) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonString);
		} catch (JSONException e) {
			Log.e(TAG, "JSONHelper.objectFromJSONString Cannot parse provided data", e);
		}
		return obj;
	}

	public static JSONArray arrayFromJSONString(String jsonString) {
		JSONArray arr = null;
		try {
		    arr = new JSONArray(jsonString);
		} catch (JSONException e) {
			Log.e(TAG, "JSONHelper.arrayFromJSONString Cannot parse provided data");
		}
		return arr;
	}

	/**
	 * Each element is compared through optString, so a number 5 matches the string "5".
	 */
	public static boolean contains(JSONArray arr, String value) {
		boolean result = false;
		for(int i =0;i < arr.length();i++) {
			if(arr.optString(i).equals(value)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static JSONArray convertSetToJSONArray(Set<?> set) {
		JSONArray arr = new JSONArray();
		for(Object o: set) {
			arr.put(o);
		}
		return arr;
	}

	// Keys are comma separated; a key ending in "@ci" is compared case-insensitively
	public static JSONArray sortedArray(JSONArray in, final String sortAttributeKey, final boolean ascending) {
		List<JSONObject> objs = new ArrayList<JSONObject>();
		for(int i = 0;i< in.length();i++) {
			objs.add(in.optJSONObject(i));
		}
		final String[] keys;
		if(sortAttributeKey.contains(","))
		  keys = sortAttributeKey.split(",");
		else
			keys = new String[]{sortAttributeKey};

		// Keys are tried in order, and the first key that yields a non-zero result decides. A key
		// is skipped when either object lacks it; String, Integer and Double values are compared,
		// while other types leave the result at 0. For example, "name@ci,price" compares names
		// ignoring case and breaks ties by price. Descending order flips the result to -1 or 1.
		// Collections.sort is stable, so objects that compare equal keep their input order.
		Collections.sort(objs, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject lhs, JSONObject rhs) {
				int sortExp = 0;
				for(String key : keys) {
					boolean caseSensitive = true;
					if(key.contains("@") && key.split("@")[1].equals("ci")) {
						caseSensitive = false;
						key = key.split("@")[0];
					}
					Object left = lhs.opt(key);
					Object right = rhs.opt(key);
					if(left == null ||
							right == null)
						continue;
					if(left instanceof String) {
						if(caseSensitive)
							sortExp = ((String) left).compareTo((String) right);
						else
							sortExp = ((String)left).compareToIgnoreCase((String)right);
					}
					else if(left instanceof Integer) {
						// Integer and Double values are both compared as doubles, so 2 and 2.0
						// compare equal.
						sortExp = Double.compare(((Integer) left).doubleValue(), ((Number) right).doubleValue());
					}
					else if(left instanceof Double) {
						double d1 = ((double)left);
						double d2 = ((Number)right).doubleValue();
						sortExp = (d1 > d2)? 1: (d2 > d1)? -1: 0;
					}

					if(sortExp != 0) {
						if (sortExp > 0 &&
								ascending == false)
							sortExp = -1;
						else if (sortExp < 0 &&
								ascending == false)
							sortExp = 1;
						break;
					}
			}
			return sortExp;
			}
		});
		return new JSONArray(objs);
	}

	/**
	 * Copies every key of in into out, replacing any value out already has under the same key.
	 */
	public static void addEntriesFromDictionary(JSONObject in, JSONObject out) {
		for(Iterator<String> i = in.keys(); i.hasNext(); ) {
			String key = i.next();
			try {
				out.put(key, in.opt(key));
			} catch (JSONException e) {
				SubwayLog.e("JSONHelper.addEntriesFromDictionary unable to insert object");
			}
		}
	}

	/**
	 * Joins elements as strings, with missing values as "". For example, ["a","b"] with ", " gives
	 * "a, b", and an empty array gives "".
	 */
	public static String joinWithSeparator(JSONArray arr, String separator) {
		String result = "";
		for(int i = 0;i < arr.length();i ++) {
			result += (i == 0)? "" : separator;
			result += arr.optString(i, "");
		}
		return result;
	}
}
