/*
 * Gson type token for parsing a JSON array into List<String>.
 */
package com.bridabex.goops.utilities

import com.google.gson.reflect.TypeToken

class SalesDataFilesNamesTypeToken : TypeToken<List<String>>()
