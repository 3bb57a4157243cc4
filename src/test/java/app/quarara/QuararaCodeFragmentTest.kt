/*
 * Checks that QuararaCodeFragment, once added to an activity, shows a code given to setCode in its
 * quarara_code view as two groups of three digits joined by a dash, fully opaque.
 */
package app.quarara

import android.app.Application
import android.widget.TextView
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
class QuararaCodeFragmentTest {

    @Test
    fun showsTheCodeSplitInTwoFromItsLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QuararaCodeFragment()
        // commitNow runs the transaction at once, so the fragment's view exists before setCode and
        // requireView are called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.setCode("123456")

        val code = fragment.requireView().findViewById<TextView>(R.id.quarara_code)
        // The six-digit code 123456 is shown as 123-456.
        assertEquals("123-456", code.text.toString())
        assertEquals(1.0f, code.alpha)
    }
}
