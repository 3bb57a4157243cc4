/*
 * Renders a day-of-week marker by inflating a layout with two highlight bars, sizing and
 * offsetting them from fixed dot lengths for the given three-letter day, and handing the view to
 * the shared placement in ItemRenderer. The companion lengths are in 203 dpi dots. scaleOf turns
 * them into inches, and multiplying by the horizontal dpi gives pixels, while the bar height
 * follows the vertical dpi instead.
 */
package app.label5

import android.widget.RelativeLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.label3.LabelElement
import com.bridabex.zylabeling.renderingengine.AutoHeightAccumulatedValues
import com.bridabex.zylabeling.renderingengine.R

class DayOfWeekRenderer : ItemRenderer() {
    companion object {
        // Converts a length given in 203 dpi dots to inches
        fun scaleOf(value: Int) = value / 203.0
        /**
         * Widths and start margins in dots. For each of Tue to Sat the first bar ends 58 dots
         * before the second bar starts. The second bar ends at 406 dots, the same end as Mon's
         * single bar (52 + 354). For Tue, the first bar covers 0 to 54 and the second covers 112
         * to 406.
         */
        const val DOW_WIDTH_SUN_MON = 354
        const val DOW_WIDTH_FRI = 234
        const val DOW_WIDTH_SAT = 294
        const val DOW_WIDTH_THU = 174
        const val DOW_WIDTH_WED = 114
        const val DOW_WIDTH_TUE = 54
        const val LEFT_MARGIN_MON = 52
        const val LEFT_MARGIN_FRI = 292
        const val LEFT_MARGIN_SAT = 352
        const val LEFT_MARGIN_THU = 232
        const val LEFT_MARGIN_WED = 172
        const val LEFT_MARGIN_TUE = 112
    }

    /**
     * Bar height in pixels, proportional to the vertical dpi, unlike the widths, which use the
     * horizontal dpi.
     */
    private val RenderingParameters.rowHeight: Int
        get() = (verticalDpi * 0.2413793f).toInt()

    fun renderItem(
        printingElement: LabelElement.StringElement,
        canvas: ViewGroup,
        autoHeightValues: AutoHeightAccumulatedValues,
        renderingParameters: RenderingParameters
    ) {
        val context = canvas.context
        // Nothing is rendered or placed when the canvas has no context.
        context ?: return

        val inflater = LayoutInflater.from(context)
        // With a null root the inflated view has no parent yet; placeItemInCanvas adds it to the
        // canvas later.
        val view = inflater.inflate(R.layout.day_of_week, null, true)

        val highlighter1 = view.findViewById<View>(R.id.highlighter1)
        val highlighter2 = view.findViewById<View>(R.id.highlighter2)

        view.setPadding(0, 0, 0, 0)
        // Sun and Mon show one bar and hide the second; every other value, including unknown text,
        // shows both bars. At 300 horizontal dpi, Sun's bar is 354 / 203 * 300 = 523.15, truncated
        // to 523 pixels.
        when (printingElement.content) {
            "Sun" -> {
                highlighter1.layoutParams = RelativeLayout.LayoutParams(
                    (scaleOf(DOW_WIDTH_SUN_MON) * renderingParameters.horizontalDpi).toInt(),
                    renderingParameters.rowHeight
                )
                highlighter2.visibility = View.GONE
            }
            "Mon" -> {
                highlighter1.layoutParams = RelativeLayout.LayoutParams(
                    (scaleOf(DOW_WIDTH_SUN_MON) * renderingParameters.horizontalDpi).toInt(),
                    renderingParameters.rowHeight
                ).apply {
                    marginStart = (scaleOf(LEFT_MARGIN_MON) * renderingParameters.horizontalDpi).toInt()
                }
                highlighter2.visibility = View.GONE
            }
            else -> {
                // Content other than Tue to Sat falls back to the Thu lengths in all three
                // lookups.
                val width1 = (scaleOf(when (printingElement.content) {
                    "Tue" -> DOW_WIDTH_TUE
                    "Wed" -> DOW_WIDTH_WED
                    "Thu" -> DOW_WIDTH_THU
                    "Fri" -> DOW_WIDTH_FRI
                    "Sat" -> DOW_WIDTH_SAT
                    else -> DOW_WIDTH_THU
                }) * renderingParameters.horizontalDpi).toInt()
                highlighter1.layoutParams = RelativeLayout.LayoutParams(width1, renderingParameters.rowHeight)

                // The second bar's width is 406 minus its margin in dots, e.g. for Wed 406 - 172 =
                // 234, which is DOW_WIDTH_FRI.
                val width2 = (scaleOf(when (printingElement.content) {
                    "Wed" -> DOW_WIDTH_FRI
                    "Tue" -> DOW_WIDTH_SAT
                    "Fri" -> DOW_WIDTH_WED
                    "Sat" -> DOW_WIDTH_TUE
                    else -> DOW_WIDTH_THU
                }) * renderingParameters.horizontalDpi).toInt()
                val marginStart = (scaleOf(when (printingElement.content) {
                    "Tue" -> LEFT_MARGIN_TUE
                    "Wed" -> LEFT_MARGIN_WED
                    "Thu" -> LEFT_MARGIN_THU
                    "Fri" -> LEFT_MARGIN_FRI
                    "Sat" -> LEFT_MARGIN_SAT
                    else -> LEFT_MARGIN_THU
                }) * renderingParameters.horizontalDpi).toInt()
                highlighter2.layoutParams = RelativeLayout.LayoutParams(width2, renderingParameters.rowHeight).apply {
                    this.marginStart = marginStart
                }
            }
        }

        // Placed without auto height, so this item does not change the pending row translation.
        placeItemInCanvas(view, canvas, autoHeightValues, printingElement, renderingParameters)
    }
}
