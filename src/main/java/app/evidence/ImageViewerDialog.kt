/*
 * Shows a task's images full screen in a swipeable ViewPager with previous, next and close
 * buttons. The arrow buttons and swipes share one running index, pageIndex, held in local
 * variables that the page-change listener and both click handlers capture. A click sets
 * shouldSkipPageChange so that the onPageSelected call its own setCurrentItem triggers is passed
 * over, while a swipe moves pageIndex one step toward the new page. The arrows are hidden at the
 * ends of imageOnlyList.
 */
package app.evidence

import adapters.FilePagerAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import math.ViewHelper

/**
 * imageOnlyList sizes the arrow bounds, filesList feeds the pager, and startIndex is the first
 * page shown.
 */
class ImageViewerDialog(
    val imageOnlyList : List<FileAttachment>,
    private val startIndex : Int,
    private val zoom : Float,
    private val filesList : ArrayList<FileAttachment>
):DialogFragment() {
    private var pagerAdapter: FilePagerAdapter? = null

    /**
     * requestFeature has to run before the window gets content, so the title bar is removed here
     * rather than in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.popup_window_images, container)
    }

    /**
     * The dialog window exists by onStart, so it is stretched to full screen here and made
     * transparent to let the layout draw its own backdrop.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imagePager = view.findViewById<ViewPager>(ResourceIds.imagePage)
        val nextImage : ImageButton? = view.findViewById<ImageButton>(ResourceIds.nextImage)
        val previousImage : ImageButton? = view.findViewById<ImageButton>(ResourceIds.previousImage)
        val closeButton : Button? = view.findViewById<Button>(ResourceIds.closeButton)
        // pageIndex and currentIndex start equal and are always set equal again after each step; a
        // page index above currentIndex counts as a forward move.
        var pageIndex = startIndex
        var shouldSkipPageChange = false
        var currentIndex = startIndex
        // Only attachments whose type is exactly "image" become pages.
        pagerAdapter = FilePagerAdapter(childFragmentManager, filesList.filter { it.type == "image" }, zoom)
        imagePager?.adapter = pagerAdapter

        imagePager.setCurrentItem(startIndex, true)

        // keeps the arrow buttons in step with swipes
        imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With four images, a swipe from page 1 to 2 raises pageIndex to 2 and shows the
            // previous arrow; a later swipe to 3 hides the next arrow because 3 >= 4 - 1.
            override fun onPageSelected(position: Int) {
                if(shouldSkipPageChange)
                    shouldSkipPageChange = false

                else {
                    if (position > currentIndex) {
                        pageIndex++
                        if (pageIndex >= imageOnlyList.size - 1)
                            nextImage?.visibility = View.GONE
                        currentIndex = pageIndex
                        previousImage?.visibility = View.VISIBLE
                        imagePager?.setCurrentItem(pageIndex, true)
                    }

                    else {
                        // Any selected position not above currentIndex, including an equal one, is
                        // handled as one step back.
                        pageIndex--
                        if (pageIndex == 0)
                            previousImage?.visibility = View.GONE
                        currentIndex = pageIndex
                        nextImage?.visibility = View.VISIBLE
                        imagePager?.setCurrentItem(pageIndex, true)

                    }
                }
            }
        })

        // With exactly one image no arrow is made visible or given a handler; previousImage and
        // nextImage must exist otherwise, or the !! below throws.
        if (imageOnlyList.size != 1) {
            if (pageIndex != 0)
                previousImage?.visibility = View.VISIBLE

            if (pageIndex < imageOnlyList.size - 1)
                nextImage?.visibility = View.VISIBLE

            // Each click moves one page; hiding the arrow at index 0 keeps pageIndex from going
            // below zero.
            ViewHelper.setClickListener(previousImage!!) {
                shouldSkipPageChange = true
                pageIndex--
                if (pageIndex == 0)
                    previousImage?.visibility = View.GONE
                currentIndex = pageIndex
                nextImage?.visibility = View.VISIBLE
                imagePager?.setCurrentItem(pageIndex, true)
            }

            // Hiding this arrow once pageIndex reaches the last index of imageOnlyList stops
            // clicks from passing the end.
            ViewHelper.setClickListener(nextImage!!) {
                shouldSkipPageChange = true
                pageIndex++
                if (pageIndex >= imageOnlyList.size - 1)
                    nextImage?.visibility = View.GONE
                currentIndex = pageIndex
                previousImage?.visibility = View.VISIBLE
                imagePager?.setCurrentItem(pageIndex, true)
            }
        }

        ViewHelper.setClickListener(closeButton!!) {
            dialog?.dismiss()
        }

    }

}
