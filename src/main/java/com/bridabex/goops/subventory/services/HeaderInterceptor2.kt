/*
 * Adds default headers to each outgoing OkHttp request before passing it down the chain, so a
 * header the caller already set is never overwritten.
 */
package com.bridabex.goops.subventory.services

import com.bridabex.goops.subventory.utilities.RequestType
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor2 (
    private val acceptHeader: String,
    private val headerType: RequestType
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val rb = request.newBuilder()
        val existing = request.headers.names()
        val defaults = RestServiceClient.buildHeaders(acceptHeader, headerType)
        for (key in defaults.keys) {
            // A default is applied only when the request has no header with that name, and null
            // values are skipped.
            if (!existing.contains(key)) {
                val value = defaults[key]
                if (value != null) {
                    rb.header(key.toString(), value.toString())
                }
            }
        }
        val newRequest = rb.method(request.method, request.body).build()
        // When buildHeaders returns an empty map, the original request is forwarded untouched.
        return if (defaults.size > 0) chain.proceed(newRequest) else chain.proceed(request)
    }
}
