package reporting

import android.util.Log
import androidx.fragment.app.Fragment

/** Reports a screen that had no context where it needed one. */
object MissingContextHandler {

    fun handle(fragment: Fragment) {
        Log.w("MissingContextHandler", "Missing context in " + fragment::class.java.simpleName)
    }
}
