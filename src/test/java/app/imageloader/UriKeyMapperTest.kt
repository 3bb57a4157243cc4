/*
 * Checks UriKeyMapper, which builds the Coil cache key for a URI. With the night qualifier active,
 * a resource URI gets its text plus a dash and the night-mode value, so one resource gets separate
 * keys for day and night. Other URIs are keyed by their text alone.
 */
package app.imageloader

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "night")
class UriKeyMapperTest {

    /**
     * The options carry the context, and so the night configuration from the test qualifiers.
     */
    private val options = Options(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun resourceUrisAreKeyedWithTheNightModeOthersByTheirText() {
        val mapper = UriKeyMapper()
        // The suffix after the dash comes from the night configuration, not from the URI itself.
        assertEquals("android.resource://p/12-32", mapper.key(Uri.parse("android.resource://p/12"), options))
        // A content URI is keyed by its plain text, with no suffix.
        assertEquals("content://p/12", mapper.key(Uri.parse("content://p/12"), options))
    }
}
