/*
 * Two text parsers: toJsonObject builds an org.json object, printing the stack trace and returning
 * null on bad input, and parseMap reads text into a generic map with Jackson.
 */
package com.bridabex.goops.subventory.utilities

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.json.JSONException
import org.json.JSONObject

object JsonParser2
{
    @JvmStatic
    fun toJsonObject(data: String?): JSONObject?
    {
        var ret: JSONObject?
        try {
            ret = JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
            ret = null
        }

        return ret
    }

    @JvmStatic
    fun parseMap(data: String?, limit: Int, errorAddr: Array<ServiceException?>): Map<*, *>? {
        var ret: Map<*, *>? = HashMap<String, Any?>()
        var mapper = ObjectMapper()

        try {
            ret = mapper.readValue(data, object : TypeReference<Map<*, *>?>() {})
            return ret
        } catch (e: Exception) {
            val detail = String.format("Exception occurred: %s", e.localizedMessage)
            errorAddr[0] = ServiceException(0, detail)
            return null
        }
    }

}
