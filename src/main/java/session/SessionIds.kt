package session

import java.util.concurrent.atomic.AtomicLong

/**
 * Fresh tags for realm sessions opened outside a thread's own id. They count down from -1, so a
 * tag never equals a thread id (those are positive).
 */
object SessionIds {
    private val last = AtomicLong()

    @JvmStatic
    fun newId(): Long = last.decrementAndGet()
}
