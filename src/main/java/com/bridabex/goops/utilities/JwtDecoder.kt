/*
 * Extracts the payload segment of a JWT and decodes it to a UTF-8 string, returning null when the
 * token has fewer than two segments.
 */
package com.bridabex.goops.utilities

import android.util.Base64
import java.io.UnsupportedEncodingException

abstract class JwtDecoder
{
    companion object
    {
        private fun decodeBase64(s: String): String = String(Base64.decode(s, Base64.URL_SAFE), Charsets.UTF_8)

        fun decodeJwtPayload(JWTEncoded: String): String?
        {
            try
            {
                // Trailing empty segments are dropped before counting the parts
                val parts = JWTEncoded.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Base64 errors from the payload segment are not caught here; they propagate to
                // the caller.
                if (parts.size >= 2) return decodeBase64(parts[1])
            }
            catch (e: UnsupportedEncodingException) { }
            return null
        }
    }
}
