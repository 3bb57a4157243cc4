/*
 * Checks how DrawStyleSpan copies a Compose draw style onto an Android TextPaint in
 * updateDrawState. A Stroke switches the paint to stroke style with its width, cap and join. Fill
 * switches it back to fill style.
 */
package app.text.span

import android.app.Application
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawStyleSpanTest {

    @Test
    fun strokeCopiesItsShapeOntoThePaintAndClearsAnOldPathEffect() {
        val paint = TextPaint()
        // A dash effect set beforehand shows that a Stroke with no path effect clears the old one
        // instead of keeping it.
        paint.pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)

        DrawStyleSpan(Stroke(width = 3f, miter = 2f, cap = StrokeCap.Square, join = StrokeJoin.Bevel)).updateDrawState(paint)

        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth, 0f)
        assertEquals(Paint.Cap.SQUARE, paint.strokeCap)
        assertEquals(Paint.Join.BEVEL, paint.strokeJoin)
        assertNull(paint.pathEffect)
    }

    @Test
    fun fillTurnsAStrokedPaintBackToFill() {
        val paint = TextPaint()
        // Starting from STROKE shows that Fill resets the style rather than relying on the paint's
        // default.
        paint.style = Paint.Style.STROKE

        DrawStyleSpan(Fill).updateDrawState(paint)

        assertEquals(Paint.Style.FILL, paint.style)
    }
}
