package com.telrevio.scanprintworkflow.utils

import java.util.UUID

internal object UUIDGenerator {

    /**
     * Generates a random (version 4) UUID string in lower case.
     */
    internal fun generateUUID(): String {
        // Each call gives a new 36-character value in 8-4-4-4-12 hex groups.
        return UUID.randomUUID().toString().lowercase()
    }
}
