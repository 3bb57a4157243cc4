package com.bridabex.utils

import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Runs [block] in a new coroutine and blocks the current thread until it completes.
 */
fun <T> runBlockingCompat(block: suspend CoroutineScope.() -> T): T {
    return runBlocking { block() }
}

fun generateUuid(): String {

        // Locale.US keeps lowercasing independent of the device's default locale.
        return UUID.randomUUID().toString().lowercase(Locale.US)
}
