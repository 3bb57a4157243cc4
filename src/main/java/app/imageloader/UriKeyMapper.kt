/*
 * Builds Coil cache keys for Uri data. For android.resource URIs the night-mode bits of the
 * current configuration are appended, so light and dark variants cache separately. Other URIs use
 * their plain string form.
 */
package app.imageloader

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriKeyMapper : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return uriKey(data, options)
    }

    fun uriKey(uri: Uri, options: Options): String {
        return if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
            "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            uri.toString()
        }
    }
}
