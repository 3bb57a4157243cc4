package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * A style that applies the given [DrawStyle] to the text paint.
 */
internal class DrawStyleSpan(private val drawStyle: DrawStyle) :
    CharacterStyle(), UpdateAppearance {
    /**
     * Null paints and draw styles other than Fill and Stroke leave the paint unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            val style = drawStyle
            if (style == Fill) {
                paint.style = Paint.Style.FILL
            } else if (style is Stroke) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                paint.strokeJoin = style.join.toAndroidStrokeJoin()
                paint.strokeCap = style.cap.toAndroidStrokeCap()
                // the stroke's path effect is carried over to the paint
                // A null path effect clears one left on a reused paint so that it does not
                // apply to this text.
                paint.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}

private fun StrokeJoin.toAndroidStrokeJoin(): Paint.Join = when (this) {
    StrokeJoin.Round -> Paint.Join.ROUND
    StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}

private fun StrokeCap.toAndroidStrokeCap(): Paint.Cap = when (this) {
    StrokeCap.Round -> Paint.Cap.ROUND
    StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}
