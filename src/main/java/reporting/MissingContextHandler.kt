package reporting

import androidx.fragment.app.Fragment
import com.bridabex.goops.subventory.utilities.AppLogger

/** Reports a screen that had no context where it needed one. */
object MissingContextHandler {

    fun handle(fragment: Fragment) {
        AppLogger.logScreenEvent("Missing context", fragment::class.java.simpleName, "")
    }
}
