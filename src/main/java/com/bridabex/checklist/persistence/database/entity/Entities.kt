/*
 * Defines integer sync state codes and an MD5 helper for strings.
 */
package com.bridabex.checklist.persistence.database.entity

import java.security.MessageDigest

const val NOT_SYNCED = 0

const val SYNCING = 1

const val SYNCED = 2

const val UPLOAD =3 //has changed to be uploaded

const val UPLOADING =4 //uploading now

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, giving 32 characters.
 */
fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") { "%02x".format(it) }
}
