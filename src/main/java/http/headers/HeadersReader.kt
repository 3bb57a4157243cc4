package http.headers

import okhttp3.Headers
import app.io.g_2

class HeadersReader(private val source: g_2) {
	private var limit: Long = HEADER_LIMIT.toLong()

	fun readHeaders(): Headers {
		val result = Headers.Builder()
		while (true) {
			val line = readLine()
			if (line.isEmpty()) break
			result.c(line)
		}
		return result.build()
	}

	fun readLine(): String {
		val line: String = source.Y(limit)
		// All lines share one budget of 256 * 1024 = 262144 characters for the whole header block.
		limit -= line.length.toLong()

		return line
	}

	companion object {
		private const val HEADER_LIMIT = 256 * 1024
	}
}
