/*
 * Checks ShaderBrushSpan, which paints text with a Compose ShaderBrush. updateDrawState always
 * applies the span's alpha. It builds a shader only after setSize has given a size, and keeps that
 * shader until the size changes.
 */
package app.text.span

import android.app.Application
import android.graphics.LinearGradient
import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShaderBrushSpanTest {

    /**
     * A two-colour linear gradient from Compose is a ShaderBrush, so the cast holds.
     */
    private val brush = Brush.linearGradient(listOf(Color.Red, Color.Blue)) as ShaderBrush

    @Test
    fun withoutASizeTheAlphaAppliesAndAnOldShaderIsCleared() {
        val paint = TextPaint()
        paint.shader = LinearGradient(0f, 0f, 1f, 1f, 0, 1, android.graphics.Shader.TileMode.CLAMP)

        ShaderBrushSpan(brush, 0.5f).updateDrawState(paint)

        // Alpha 0.5 on the 0 to 255 scale is 127.5, and the paint ends up holding 128.
        assertEquals(128, paint.alpha)
        assertNull(paint.shader)
    }

    @Test
    fun oneShaderIsReusedPerSizeAndRebuiltWhenTheSizeChanges() {
        val span = ShaderBrushSpan(brush, 1f)
        val paint = TextPaint()
        span.setSize(Size(10f, 10f))
        span.updateDrawState(paint)
        val first = paint.shader
        span.updateDrawState(paint)
        // Drawing twice at the same size must hand back the very same shader object, not a rebuilt
        // one.
        assertSame(first, paint.shader)

        span.setSize(Size(20f, 10f))
        span.updateDrawState(paint)
        assertTrue(paint.shader != null)
        assertNotSame(first, paint.shader)
    }

}
