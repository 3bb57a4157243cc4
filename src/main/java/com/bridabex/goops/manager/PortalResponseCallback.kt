/*
 * Turns a Retrofit Callback into a single function call that carries a pair of the results list
 * and the Etag header, plus an error message. A transport failure reports a null pair with the
 * throwable's message, or an empty string when there is none.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.entity.RetrofitResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PortalResponseCallback(
    private val callback: ((Pair<ArrayList<*>?, String?>, String?) -> Unit)?
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>?, t: Throwable?) {
        callback?.invoke(Pair(null, null), t?.localizedMessage ?: "")
    }

    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
        var errorMessage = ""
        // A successful response has no error body, so body is empty, the JSONObject constructor
        // throws, and errorMessage stays empty.
        val body = response?.errorBody()?.string() ?: ""
        try {
            val jsonObject = JSONObject(body)
            errorMessage = (jsonObject.getJSONObject("results")
                .getJSONArray("errors")[0] as JSONObject).getString("message")
        } catch (e: Exception) {
            // the message stays empty when the error body has no such entry
        }

        // Results and Etag are passed on whatever the status. For an error response, body() is
        // null, so the first element of the pair is null.
        callback?.invoke(
            Pair(
                (response?.body() as RetrofitResponse<*>?)?.results as ArrayList<*>?,
                response?.headers()?.get("Etag")
            ),
            errorMessage
        )
    }
}
