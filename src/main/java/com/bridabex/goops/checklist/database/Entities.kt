/*
 * Provides a String MD5 hex helper and the integer codes stored in syncstate columns.
 */
package com.bridabex.goops.checklist.database

import java.security.MessageDigest

/**
 * Encodes the string as UTF-8, digests it, and prints each of the 16 bytes as two lowercase hex
 * digits, giving 32 characters.
 */
fun String.md5(): String{
    val md = MessageDigest.getInstance("MD5")
    return md.digest(toByteArray())
        .joinToString(""){"%02x".format(it)}
}


// Syncstate codes
const val NOT_SYNCED: Int = 0
const val SYNCING: Int = 1
const val SYNCED: Int = 2
const val UPLOAD: Int = 3
const val UPLOADING: Int = 4
