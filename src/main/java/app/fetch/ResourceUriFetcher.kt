/*
 * Coil mapper that rewrites android.resource URIs naming a resource by type and name into the
 * numeric-id form. It returns null for other URIs, so they stay unmapped.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriFetcher : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options) = fetchResource(data, options)

    /** Resolve the package's resource ID for [data] if it's valid an Android resource URI. */
    fun fetchResource(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // The check above guarantees exactly two segments. For example, pkg/drawable/icon gives
        // type drawable and name icon.
        val (type, name) = data.pathSegments
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when nothing matches, so check then throws
        // IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $data" }

        // Return a canonical resource URI.
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                authority?.isNotBlank() == true &&
                pathSegments.size == 2
    }
}
