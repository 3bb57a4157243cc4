/*
 * Checks drawableSize, which turns a drawable's intrinsic width and height into a Compose Size and
 * gives Size.Unspecified when the drawable reports none. It also checks that getMainHandler is
 * bound to the main looper.
 */
package app.graphics

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Looper
import androidx.compose.ui.geometry.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawableUtilsTest {

    @Test
    fun aDrawableWithoutIntrinsicDimensionsHasAnUnspecifiedSize() {
        // A drawable that reports its own intrinsic width and height, 40 by 20.
        val shape = ShapeDrawable().apply { intrinsicWidth = 40; intrinsicHeight = 20 }

        assertEquals(Size(40f, 20f), drawableSize(shape))
        // ColorDrawable has no intrinsic size, so the result is Unspecified and not a size of
        // zero.
        assertEquals(Size.Unspecified, drawableSize(ColorDrawable()))
    }

    @Test
    fun theMainHandlerPostsToTheMainLooper() {
        // The same looper instance is required, not only a handler that happens to run on the main
        // thread.
        assertSame(Looper.getMainLooper(), getMainHandler().looper)
    }
}
