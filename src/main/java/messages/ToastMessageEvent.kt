package messages

/**
 * A bus event asking for a short message to be shown: the text, an optional title and action
 * label, and how long it stays (the same number Snackbar durations take).
 */
class ToastMessageEvent(val message: String, val title: String?, val actionText: String?, val duration: Int)
