/*
 * Checks the two map steps used for Coil image requests. FileUriFetcher turns file URIs and bare
 * paths into File objects and gives null for asset paths, other schemes and an empty file path.
 * ResourceUriFetcher rewrites a type/name resource URI into the numeric id form. It gives null for
 * any other form and throws when the name does not exist.
 */
package app.fetch

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriFetcherTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Coil options built on the application context; the resource lookups below go through that
     * context's package and resources.
     */
    private val options = Options(context)

    @Test
    fun fileAndSchemelessPathsMapToFilesButAssetsAndOtherSchemesDoNot() {
        val fetcher = FileUriFetcher()
        // The file scheme is dropped and the path is kept as it stands.
        assertEquals(File("/sdcard/a.jpg"), fetcher.map(Uri.parse("file:///sdcard/a.jpg"), options))
        // With no scheme, the text is taken as a file path.
        assertEquals(File("/sdcard/b.jpg"), fetcher.map(Uri.parse("/sdcard/b.jpg"), options))
        // The android_asset path is left to other fetchers, so map gives null even though the
        // scheme is file.
        assertNull(fetcher.map(Uri.parse("file:///android_asset/c.jpg"), options))
        assertNull(fetcher.map(Uri.parse("content://media/d.jpg"), options))
        // A file URI with no path after the root has nothing to map.
        assertNull(fetcher.map(Uri.parse("file:///"), options))
    }

    @Test
    fun namedResourceUriMapsToItsCanonicalIdUri() {
        val pkg = context.packageName
        // The expected numeric id, found the same way a type/name pair is resolved.
        val id = context.resources.getIdentifier("badge_circle_error", "drawable", pkg)

        val mapped = ResourceUriFetcher().map(Uri.parse("android.resource://$pkg/drawable/badge_circle_error"), options)

        // The result has the package as host and the id as its only path segment.
        assertEquals(Uri.parse("android.resource://$pkg/$id"), mapped)
    }

    @Test
    fun resourceUriMapsNothingUnlessTypeAndNameAndFailsOnAnUnknownName() {
        val pkg = context.packageName
        val fetcher = ResourceUriFetcher()
        // A URI already in id form needs no mapping and gives null.
        assertNull(fetcher.map(Uri.parse("android.resource://$pkg/123"), options))
        // Two path segments are not enough; the scheme must be android.resource.
        assertNull(fetcher.map(Uri.parse("file:///drawable/x"), options))
        // An unknown name fails with IllegalStateException instead of returning null.
        assertThrows(IllegalStateException::class.java) {
            fetcher.map(Uri.parse("android.resource://$pkg/drawable/no_such_image"), options)
        }
    }
}
