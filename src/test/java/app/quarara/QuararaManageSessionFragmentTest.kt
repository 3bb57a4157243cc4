/*
 * Checks that the end-session button of QuararaManageSessionFragment calls closeSession on its
 * parent fragment when that parent implements QuararaSessionHost. Host is such a parent: it
 * provides an empty container view and counts its closeSession calls.
 */
package app.quarara

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaManageSessionFragmentTest {

    class Host : Fragment(), QuararaSessionHost {
        var closed = 0
        /**
         * The generated id lets the child fragment be placed into this view through the host's
         * child fragment manager.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun closeSession() {
            // Counts the calls, so the test can check that one click gives exactly one close.
            closed++
        }
    }

    @Test
    fun endSessionAsksTheHostingParentToClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // The host must be added and its view created before a child can be put into that view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val child = QuararaManageSessionFragment()
        // Adding the child through the host's childFragmentManager makes the host its parent
        // fragment.
        host.childFragmentManager.beginTransaction().add(host.requireView().id, child).commitNow()

        child.requireView().findViewById<View>(R.id.quarara_end_session).performClick()

        assertEquals(1, host.closed)
    }
}
