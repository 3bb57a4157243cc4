/*
 * Checks that ViewClicks.clicks emits one item per click and that disposing the subscription both
 * stops emissions and detaches its click listener from the view.
 */
package rx.view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewClicksTest {

    @Test
    fun eachClickEmitsOnceAndNothingArrivesOrStaysAttachedAfterDispose() {
        val view = View(ApplicationProvider.getApplicationContext())
        val observer = TestObserver<Any>()
        ViewClicks.clicks(view).subscribe(observer)

        view.performClick()
        view.performClick()
        observer.assertValueCount(2)

        observer.dispose()
        view.performClick()
        observer.assertValueCount(2)
        // This shows that disposal removed the listener from the view rather than only ignoring
        // later clicks.
        assertFalse(view.hasOnClickListeners())
    }
}
