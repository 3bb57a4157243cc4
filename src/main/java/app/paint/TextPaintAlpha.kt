package app.paint

import android.text.TextPaint
import kotlin.math.roundToInt

/** Sets the paint's alpha from a 0..1 fraction; NaN (no alpha given) leaves the paint as it is. */
fun TextPaint.setAlpha(alpha: Float) {
    if (!alpha.isNaN()) {
        this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
