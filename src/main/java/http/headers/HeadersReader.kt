/*
 * Reads header lines from a buffered source until the first empty line, with one 256 KiB budget
 * shared across every line this reader reads.
 */
package http.headers

import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {
	private var limit: Long = HEADER_LIMIT.toLong()

	fun readHeaders(): Headers {
		val result = Headers.Builder()
		while (true) {
			val line = readLine()
			if (line.isEmpty()) break
			result.add(line)
		}
		return result.build()
	}

	fun readLine(): String {
		val line: String = source.readUtf8LineStrict(limit)
		// Each line's length shrinks the limit for the next readUtf8LineStrict call; line
		// terminators are not subtracted.
		limit -= line.length.toLong()

		return line
	}

	companion object {
		private const val HEADER_LIMIT = 256 * 1024
	}
}
