package ui.layout

/**
 * Wraps [content] full-screen on both axes.
 */
fun fillContent(content: Any): SizedContent =
    SizedContent(content, WidthLayout.FullScreen(), HeightLayout.FullScreen())
