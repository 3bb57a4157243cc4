package com.bridabex.goops.utilities

import android.util.Base64
import java.io.UnsupportedEncodingException

class JwtUtils {
    companion object {

        private fun getJson(strEncoded: String): String {
            // URL_SAFE decodes '-' and '_'. Malformed input throws IllegalArgumentException, which
            // is not caught below and reaches the caller.
            val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
            return String(decodedBytes, Charsets.UTF_8)
        }

        /**
         * This function will take a jwt and return a decoded header string. If the token has no
         * parts or an UnsupportedEncodingException occurs, null will be returned.
         *
         * @param JWTEncoded The jwt token.
         * @return The decoded header.
         */
        fun decodeHeader(JWTEncoded: String): String? {
            try {
                // Trailing empty parts are dropped, so "a.b." gives ["a", "b"] and an empty token
                // gives no parts, which returns null.
                val parts = JWTEncoded.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.isNotEmpty()) {
                    return getJson(parts[0])
                }
            } catch (exception: UnsupportedEncodingException) {
            }
            return null
        }

        /**
         * This function will take a jwt and return a decoded body string. If the token has fewer
         * than two parts or an UnsupportedEncodingException occurs, null will be returned.
         *
         * @param JWTEncoded The jwt token.
         * @return The decoded body.
         */
        fun decodeBody(JWTEncoded: String): String? {
            try {
                // The body is the second dot-separated part; a token without a dot returns null.
                val parts = JWTEncoded.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size >= 2) {
                    return getJson(parts[1])
                }
            } catch (exception: UnsupportedEncodingException) {
            }
            return null
        }
    }
}
