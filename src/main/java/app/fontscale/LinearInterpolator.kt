package app.fontscale

/** Linear interpolation between two points, used by [FontScaleInterpolator]. */
object LinearInterpolator {
    /**
     * The y on the line from (x0, y0) to (x1, y1) at [x]; x outside [x0, x1] is held at the nearer
     * end, and equal x0 and x1 give y0.
     */
    fun interpolate(y0: Float, y1: Float, x0: Float, x1: Float, x: Float): Float {
        if (x0 == x1) return y0
        val fraction = ((x - x0) / (x1 - x0)).coerceIn(0f, 1f)
        return y0 + (y1 - y0) * fraction
    }
}
