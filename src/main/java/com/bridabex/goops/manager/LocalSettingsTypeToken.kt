/*
 * Gson type token for a list of string-keyed maps with nullable values.
 */
package com.bridabex.goops.manager

import java.util.ArrayList
import java.util.HashMap

class LocalSettingsTypeToken : com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Any?>>>()
