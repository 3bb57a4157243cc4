/*
 * Checks how PortalResponseCallback turns a Retrofit response or failure into one lambda call with
 * a results pair and a message. The callback stores its two arguments in received, and each test
 * compares that against the expected outcome. The cases cover a success with results and an etag
 * header, an error whose JSON body lists messages, an error with a body that is not JSON, and
 * network failures with and without an exception message.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.entity.RetrofitResponse
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortalResponseCallbackTest {

    /**
     * Holds the last callback arguments: the results list paired with the etag, then the message.
     */
    private var received: Pair<Pair<ArrayList<*>?, String?>, String?>? = null
    /**
     * The lambda only records its arguments, so each assertion sees the outcome of the latest
     * call.
     */
    private val callback = PortalResponseCallback { results, message -> received = Pair(results, message) }

    private fun errorBody(text: String) = text.toResponseBody("application/json".toMediaType())

    @Test
    fun anErrorResponsePassesTheFirstErrorMessage() {
        val body = errorBody("{\"results\": {\"errors\": [{\"message\": \"Store not found\"}, {\"message\": \"second\"}]}}")

        // The Call argument is null; only the response is used here.
        callback.onResponse(null, Response.error<Any?>(404, body))

        // Of the two errors listed, only the first message reaches the callback, with no results
        // and no etag.
        assertEquals(Pair(Pair(null, null), "Store not found"), received)
    }

    @Test
    fun aSuccessfulResponsePassesItsResultsAndEtagWithAnEmptyMessage() {
        val results = arrayListOf("user-1", "user-2")
        // The Etag header value v7 is passed on next to the results.
        val response = Response.success<Any?>(RetrofitResponse(results), Headers.headersOf("Etag", "v7"))

        callback.onResponse(null, response)

        // A success reports an empty message, not null.
        assertEquals(Pair(Pair(results, "v7"), ""), received)
    }

    @Test
    fun failuresWithoutAReadableMessageGiveAnEmptyOne() {
        // An HTML body cannot be read as the error JSON, so the message is empty.
        callback.onResponse(null, Response.error<Any?>(500, errorBody("<html>Bad gateway</html>")))
        assertEquals(Pair(Pair(null, null), ""), received)

        callback.onFailure(null, IOException("timeout"))
        // A failure passes the exception's message.
        assertEquals(Pair(Pair(null, null), "timeout"), received)

        // An exception without a message gives an empty string rather than null.
        callback.onFailure(null, IOException())
        assertEquals(Pair(Pair(null, null), ""), received)
    }
}
