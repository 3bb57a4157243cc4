package media

import androidx.fragment.app.DialogFragment

/**
 * The dialog the main screen keeps a slot for while media plays; the activity declares the slot
 * and calls nothing on it.
 */
class MediaPlayerDialog : DialogFragment()
