package printing

/**
 * A print preview handed to a long-press button; the button only tells whether it has one.
 */
class PrintPreview
