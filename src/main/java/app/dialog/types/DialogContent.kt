package app.dialog.types

/**
 * Content that a dialog can show.
 */
interface DialogContent
