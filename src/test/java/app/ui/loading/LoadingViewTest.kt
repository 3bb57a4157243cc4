/*
 * Checks the app's LoadingView and the subventory widget's LoadingView side by side in one
 * activity. For each view, the text passed to setMessage must appear in its
 * R.id.loading_view_message TextView, and that line must be visible.
 */
package app.ui.loading

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.bridabex.goops.subventory.widget.Loading.LoadingView as SubventoryLoadingView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingViewTest {

    /** Both loading views on a screen: the message set on each is the text its message line shows. */
    @Test
    fun theMessageSetOnALoadingViewIsShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val loading = LoadingView(activity)
        val subventoryLoading = SubventoryLoadingView(activity)
        // Both views are added to the activity's content, since isShown is true only for an
        // attached view whose ancestors are all visible.
        activity.setContentView(LinearLayout(activity).apply { addView(loading); addView(subventoryLoading) })

        loading.setMessage("Loading stores")
        subventoryLoading.setMessage("Loading items")

        val shown = listOf(loading, subventoryLoading).map { view ->
            view.findViewById<TextView>(R.id.loading_view_message).let { it.text.toString() to it.isShown }
        }
        assertEquals(listOf("Loading stores" to true, "Loading items" to true), shown)
    }
}
