/*
 * Shared sync-state codes and time-limit kind strings, plus a helper that hashes a string to MD5
 * hex.
 */
package com.bridabex.checklistapp.database

import java.security.MessageDigest

const val NOT_SYNCED = 0
const val SYNCING = 1
const val SYNCED = 2
const val UPLOAD = 3
const val UPLOADING = 4

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    // Each byte becomes two lowercase hex digits, so the result is always 32 characters.
    return bytes.joinToString("") { "%02x".format(it) }
}

const val TIME_LIMIT_fIXED = "fixed_start_time"
const val TIME_LIMIT_BRACKET = "time_bracket"
