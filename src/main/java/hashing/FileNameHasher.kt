package hashing

import java.security.MessageDigest

/** Names stored files after what they were fetched from: the same URL or path always gives the same name. */
object FileNameHasher {
    /** The 32 lowercase hex digits of the text's MD5 digest; no dot, so the name-before-dot lookups see all of it. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The name a menu image is downloaded under, before its extension is added: the URL's hash. */
    fun getBaseName(url: String?): String = hash(url.orEmpty())

    /** The name of a downloaded menu image: the URL's hash and the URL's extension. */
    fun getFileName(url: String?): String? = url?.let { "${hash(it)}.${it.substringAfterLast('.')}" }
}
