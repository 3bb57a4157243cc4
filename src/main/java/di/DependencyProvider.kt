package di

import android.app.Application
import androidx.fragment.app.Fragment

/** The Application that view-model factories of a screen are built with. */
object DependencyProvider {
    fun getApplication(fragment: Fragment): Application = fragment.requireActivity().application
}
