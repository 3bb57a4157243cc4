/*
 * Runs each submitted function in submission order on one shared background thread.
 */
package com.bridabex.checklist.utilities

import java.util.concurrent.Executors

private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

internal fun runOnIoThread(f: () -> Unit) {
    IO_EXECUTOR.execute { f() }
}
