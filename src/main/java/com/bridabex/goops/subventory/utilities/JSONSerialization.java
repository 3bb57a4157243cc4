/*
 * Converts between JSON text and Java structures. Jackson handles maps of string-keyed lists of
 * string maps and reports failures through the first slot of an Error array while returning null.
 * Gson serialises a generic map. org.json parses objects and arrays, printing the stack trace and
 * returning null on failure.
 */
package com.bridabex.goops.subventory.utilities;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSerialization {
	/**
	 * errorObj must have at least one slot; on any Jackson failure it receives an Error naming the
	 * exception type and null is returned.
	 */
	public static String dataWithJSONObject(Map<String, List<Map<String, String>>> mutableArray, int writeOption, Error[] errorObj) {

		// create object mapper instance
		ObjectMapper mapper = new ObjectMapper();

		// convert map to a JSON string
		String jsonString = null;
		try {
			jsonString = mapper.writeValueAsString(mutableArray);
		} catch (JsonGenerationException e) {
			errorObj[0] = new Error(0, "JsonGenerationException");
			return null;
		} catch (JsonMappingException e) {
			errorObj[0] = new Error(0, "JsonMappingException");
			return null;
		} catch (IOException e) {
			errorObj[0] = new Error(0, "IOException");
			return null;
		}

		return jsonString;
	}

	/**
	 * Any parse or mapping failure puts the exception message into errorObj[0] and returns null.
	 * On success the result of readValue replaces the initial empty map.
	 */
	public static Map<String, List<Map<String, String>>> JSONObjectWithData(String JSONText, int readOpt, Error[] errorObj) {

		Map<String, List<Map<String, String>>> myMap = new HashMap<String, List<Map<String, String>>>();

		// create object mapper instance
		ObjectMapper mapper = new ObjectMapper();

		// convert JSON string to Map
		try {
			myMap = mapper.readValue(JSONText, new TypeReference<HashMap<String, List<Map<String, String>>>>() {});
		} catch (Exception e) {
			errorObj[0] = new Error(0, String.format("Exception occurred: %s", e.getLocalizedMessage()));
			return null;
		}

		return myMap;
	}

	public static String stringFromJSONObject(Map<String, Object> mutableDict) {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(mutableDict);
	}

	/**
	 * Returns null if the text is not a valid JSON object.
	 */
	public static JSONObject JSONObjectFromString(String jsonString) {
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Returns null if the text is not a valid JSON array.
	 */
	public static JSONArray JSONArrayFromString(String jsonString) {
		JSONArray json = null;
		try {
			json = new JSONArray(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

}
