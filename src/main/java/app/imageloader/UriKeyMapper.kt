package app.imageloader

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.l_2

class UriKeyMapper : Mapper<Uri> {
    override fun map(data: Uri, options: Options): String {
        return uriKey(data, options)
    }

    fun uriKey(uri: Uri, options: Options): String {
        // android.resource URIs can resolve differently per configuration, so their key adds a
        // value derived from the current resources configuration.
        return if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
            "$uri-${l_2.l(options.g().resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
