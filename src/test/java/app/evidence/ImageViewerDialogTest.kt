/*
 * Opens the image viewer dialog on the first of two images in a plain activity and taps the next
 * arrow. It checks that the pager moves to the second and last image, that the next arrow hides
 * because there is nothing after it, and that the previous arrow shows.
 */
package app.evidence

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.start.Touch
import com.squareup.picasso.Picasso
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
        // The app's start gives Picasso its context; the images are files that are not there.
        Picasso.setSingletonInstance(Picasso.Builder(activity).build())
        // Two images, so one tap from index 0 reaches the last one, index 1.
        val images = arrayListOf(FileAttachment("a", "file:///a.jpg", "image"), FileAttachment("b", "file:///b.jpg", "image"))
        val dialog = ImageViewerDialog(images, 0, 1f, images)
        dialog.show(activity.supportFragmentManager, "viewer")
        // The show is committed at once, so requireView below has a view to return.
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()

        // The tap uses the arrow's id in the dialog's own view, the same view read by the
        // assertions below.
        Touch.tap(view.findViewById<View>(ResourceIds.nextImage))

        assertEquals(1, view.findViewById<ViewPager>(ResourceIds.imagePage).currentItem)
        assertEquals(View.GONE, view.findViewById<View>(ResourceIds.nextImage).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.previousImage).visibility)
    }
}
