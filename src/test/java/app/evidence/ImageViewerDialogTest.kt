package app.evidence

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.start.Touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageViewerDialogTest {

    @Test
    fun nextArrowMovesToTheLastImageHidesItselfAndShowsPrevious() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val images = arrayListOf(FileAttachment("a", "", "image"), FileAttachment("b", "", "image"))
        val dialog = ImageViewerDialog(images, 0, 1f, images)
        dialog.show(activity.supportFragmentManager, "viewer")
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()

        Touch.tap(view.findViewById<View>(ResourceIds.nextImage))

        assertEquals(1, view.findViewById<ViewPager>(ResourceIds.imagePage).currentItem)
        assertEquals(View.GONE, view.findViewById<View>(ResourceIds.nextImage).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.previousImage).visibility)
    }
}
