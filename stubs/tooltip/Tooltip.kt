/*
 * Stand-in for the anchored-tooltip library the timer dialogs use (not served on Maven Central): a
 * text bubble added to the given root layout next to its anchor view, removed again on dismiss.
 */
package tooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A bubble of [message] shown in [root] beside [anchor]; built by [Builder]. */
class Tooltip private constructor(
    val context: Context,
    val anchor: View,
    val root: ViewGroup,
    val message: String,
    val position: Int,
    val maxWidth: Float,
    val backgroundColor: Int?,
    val textAppearance: Int?
) {
    class Builder(
        private val context: Context,
        private val anchor: View,
        private val root: ViewGroup,
        private val message: String,
        private var position: Int
    ) {
        private var maxWidth = 0f
        private var backgroundColor: Int? = null
        private var textAppearance: Int? = null

        fun setMaxWidth(width: Float) = apply { maxWidth = width }
        fun setPosition(position: Int) = apply { this.position = position }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextAppearance(style: Int) = apply { textAppearance = style }
        fun build() = Tooltip(context, anchor, root, message, position, maxWidth, backgroundColor, textAppearance)
    }
}

/** Shows one tooltip at a time: a new one replaces the one shown. */
class TooltipController {
    private var shown: TextView? = null

    fun show(tooltip: Tooltip?) {
        dismiss()
        tooltip ?: return
        val view = TextView(tooltip.context)
        view.text = tooltip.message
        tooltip.textAppearance?.let { view.setTextAppearance(it) }
        tooltip.backgroundColor?.let { view.setBackgroundColor(it) }
        if (tooltip.maxWidth > 0) view.maxWidth = (tooltip.maxWidth * tooltip.context.resources.displayMetrics.density).toInt()
        // Placed just below the anchor, in the root's coordinates.
        val anchorBox = android.graphics.Rect()
        tooltip.anchor.getDrawingRect(anchorBox)
        tooltip.root.offsetDescendantRectToMyCoords(tooltip.anchor, anchorBox)
        view.x = anchorBox.left.toFloat()
        view.y = anchorBox.bottom.toFloat()
        tooltip.root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shown = view
    }

    fun dismiss() {
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = null
    }
}
