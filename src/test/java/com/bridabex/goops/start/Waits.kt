package com.bridabex.goops.start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

object Waits {
    /** Runs the main looper, a little at a time while other threads work, until [done] holds or 20 s have passed. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }
}
