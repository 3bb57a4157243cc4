package hashing

import java.security.MessageDigest

/** Names a downloaded file after its source path or URL: the same source always gives the same name. */
object FileNameHasher {
    /** The MD5 of the text as 32 lowercase hex digits; null counts as empty text. */
    @JvmStatic
    fun hash(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
