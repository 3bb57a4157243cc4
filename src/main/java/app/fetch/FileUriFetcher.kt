package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class FileUriFetcher : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options) = fetchFile(data, options)

    /** Map [data] to a [File] if it's a Uri to a local file. */
    fun fetchFile(data: Uri, options: Options): File? {
        if (!data.isLocalFileUri()) return null

        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let(::File)
        } else {
            // Assume the path doesn't have a scheme.
            File(data.toString())
        }
    }

    private fun Uri.isLocalFileUri(): Boolean {
        return !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset") &&
                (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                path.orEmpty().startsWith('/') && pathSegments.firstOrNull() != null
    }
}
