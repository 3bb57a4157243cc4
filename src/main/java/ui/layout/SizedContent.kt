package ui.layout

import app.dialog.types.DialogContent
import app.screen.Named

/**
 * Wraps any content with explicit layout directives.
 *
 * @property content The composable or data to render.
 * @property widthLayout How the content should occupy horizontal space.
 * @property heightLayout How the content should occupy vertical space.
 */
class SizedContent(
    val content: Any,
    val widthLayout: WidthLayout,
    val heightLayout: HeightLayout,
    val priority: Int? = null,
    val enabled: Boolean? = null,
    val scrollable: Boolean = false
) : DialogContent, Named {
    // Convenience constructor taking a LayoutSpec for each axis
    constructor(
        content: Any,
        widthLayout: LayoutSpec,
        heightLayout: LayoutSpec,
        priority: Int? = null,
        enabled: Boolean? = null
    ) : this(
        content,
        widthLayout.toWidthLayout(),
        heightLayout.toHeightLayout(),
        priority,
        enabled
    )

    /**
     * This is the fully qualified runtime class of content, so two wrappers holding the same
     * content type share a label whatever their layouts.
     */
    override val label: String
        get() = content::class.java.name

}
