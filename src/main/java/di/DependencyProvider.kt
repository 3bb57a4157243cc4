package di

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment

/** The Application that view-model factories of a screen are built with. */
object DependencyProvider {
    fun getApplication(fragment: Fragment): Application = fragment.requireActivity().application
    fun getApplication(activity: Activity): Application = activity.application
}
