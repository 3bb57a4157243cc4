package extensions

import androidx.fragment.app.Fragment

/** Closes a screen fragment the way the back button does. */
object FragmentDismisser {
    fun dismiss(fragment: Fragment) {
        fragment.activity?.onBackPressed()
    }
}
