/*
 * Shared lenient JSON settings: unknown keys are skipped, and unusable values fall back to
 * defaults.
 */
package com.bridabex.networking

import kotlinx.serialization.json.Json

val DefaultJson = Json {
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
}
