/*
 * Pairs a RecyclerView tab list with a ViewPager2 of media pages and keeps their selections in
 * step. Construction inflates the layout and applies styled attributes for sizes, padding,
 * margins, orientations and tab text. showMediaItems then builds both adapters from one media
 * list. A tab tap moves the pager and records mediaListPosition, while a pager swipe highlights
 * the matching tab and reports the page to an optional callback. release detaches the adapters and
 * the listener.
 */
package com.bridabex.media.customViews

import app.media.adapter.MediaListAdapter
import app.media.adapter.MediaPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.media.adapter.MediaListAdapter.OnItemClickListener
import media.MediaItem
import java.io.File
import app.mediaviewer.MediaDisplayerViewAttrs
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import media.MediaLocation
import app.resources.ColorIds

class MediaDisplayerView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var pagePosition: Int? = 0

    private var recyclerAdapter: MediaListAdapter? = null
    private var pagerAdapter: MediaPagerAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var viewPagerFragments: ViewPager2? = null
    /**
     * Holds the index from the latest tab click or setListPosition, and the host reads it to save
     * state. Pager swipes leave it unchanged.
     */
    var mediaListPosition: Int? = 0
        private set
    var recyclerViewTabsList: RecyclerView? = null
    var mediaDisplayerViewParentLayout: LinearLayout? = null
    private var tabsTextColor: Int? = null
    private var tabsTextSize: Float? = 18f
    private var downloadedFiles: ArrayList<*>? = ArrayList<Any>()
    /**
     * When no attributes are available, readAttributes sets this field and
     * horizontalListOrientation to null. The nulls are then passed unchanged to MediaListAdapter.
     */
    private var thumbnailPreview: Boolean? = true
    private var horizontalListOrientation: Boolean? = true

    /**
     * This runs during construction, so the child views and styling are ready before
     * showMediaItems is called.
     */
    init {
        readAttributes(context, attrs)
    }

    @SuppressLint("ResourceType")
    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below search the inflated tree.
        val view = inflate(context, MediaModuleLayouts.custom_view, this)
        viewPagerFragments = view.findViewById(MediaModuleIds.viewPagerFragments)
        recyclerViewTabsList = view.findViewById(MediaModuleIds.recyclerViewTabsList)
        mediaDisplayerViewParentLayout = view.findViewById(MediaModuleIds.mediaDisplayerViewParentLayout)

        // This is null when context is null, and every size, padding and flag read below then
        // falls back to its default.
        val attributes = context?.obtainStyledAttributes(attrs, MediaDisplayerViewAttrs.MediaDisplayerView, 0, 0)

        val tabsListView = recyclerViewTabsList
        val tabsListLayoutParams = tabsListView?.layoutParams
        // Size and margin changes apply only to MarginLayoutParams. For any other params type they
        // are skipped through the null.
        val tabsListParams = if (tabsListLayoutParams is MarginLayoutParams) {
            tabsListLayoutParams
        } else {
            null
        }
        val viewPager = viewPagerFragments
        val viewPagerFragmentsLayoutParams = viewPager?.layoutParams
        val viewPagerFragmentsParams = if (viewPagerFragmentsLayoutParams is MarginLayoutParams) {
            viewPagerFragmentsLayoutParams
        } else {
            null
        }

        /* Get height attributes */
        tabsListParams?.height = if (attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listHeight, 0) == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listHeight, 0)
        } ?: 0
        viewPagerFragmentsParams?.height = if (attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerHeight, 0) == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerHeight, 0)
        } ?: 0

        /* Get width attributes */
        tabsListParams?.width = if (attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listwidth, 0) == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listwidth, 0)
        } ?: 0
        viewPagerFragmentsParams?.width = if (attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerWidth, 0) == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            attributes?.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerWidth, 0)
        } ?: 0

        /* Get padding attributes */
        if (attributes != null) {
            // Padding values are read as plain integers and applied as pixels, with each side
            // defaulting to 0.
            val tabsListPaddingLeft: Int = attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listPaddingLeft, 0)
            tabsListView?.setPadding(
                tabsListPaddingLeft,
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listPaddingTop, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listPaddingRight, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listPaddingBottom, 0)
            )
        }

        if (attributes != null) {
            val viewPagerFragmentsPaddingLeft = attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerPaddingLeft, 0)
            viewPager?.setPadding(
                viewPagerFragmentsPaddingLeft,
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerPaddingTop, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerPaddingRight, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerPaddingBottom, 0)
            )
        }

        if (attributes != null) {
            val tabsListMarginLeft: Int = attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listMarginLeft, 0)
            tabsListParams?.setMargins(
                tabsListMarginLeft,
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listMarginTop, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listMarginRight, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_listMarginBottom, 0)
            )
        }
        // The params are reassigned so that the view picks up the changed size and margins.
        tabsListView?.layoutParams = tabsListParams

        if (attributes != null) {
            val viewPagerFragmentsMarginLeft = attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerMarginLeft, 0)
            viewPagerFragmentsParams?.setMargins(
                viewPagerFragmentsMarginLeft,
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerMarginTop, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerMarginRight, 0),
                attributes.getInt(MediaDisplayerViewAttrs.MediaDisplayerView_viewerMarginBottom, 0)
            )
        }
        viewPager?.layoutParams = viewPagerFragmentsParams

        /* Get Orientation */
        val horizontalLayout = attributes?.getBoolean(MediaDisplayerViewAttrs.MediaDisplayerView_horizontalLayout, false) ?: false
        orientation = if (horizontalLayout) HORIZONTAL else VERTICAL

        horizontalListOrientation = attributes?.getBoolean(MediaDisplayerViewAttrs.MediaDisplayerView_horizontalListOrientation, true)
        // A null flag, which happens when there are no attributes, fails the == true check and
        // gives a vertical tab list.
        tabsListView?.layoutManager = if (horizontalListOrientation == true) {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // disableSwipe true disables the pager. Without attributes the pager stays enabled.
        viewPager?.isEnabled = !(attributes?.getBoolean(MediaDisplayerViewAttrs.MediaDisplayerView_disableSwipe, false) ?: false)
        // The tab colour defaults to the app's primary colour. tabsTextSize defaults to 15f,
        // replacing the field's initial 18f, and becomes null when there are no attributes.
        tabsTextColor = attributes?.getColor(MediaDisplayerViewAttrs.MediaDisplayerView_tabsTextColor, ContextCompat.getColor(context!!, ColorIds.colorPrimary))
        tabsTextSize = attributes?.getFloat(MediaDisplayerViewAttrs.MediaDisplayerView_tabsTextSize, 15f)
        thumbnailPreview = attributes?.getBoolean(MediaDisplayerViewAttrs.MediaDisplayerView_thumbnailPreview, true)
        tabsListView?.visibility = if (attributes?.getBoolean(MediaDisplayerViewAttrs.MediaDisplayerView_hideList, false) == true) {
            GONE
        } else {
            VISIBLE
        }
        // The TypedArray is recycled only after every read, and it must not be touched afterwards.
        attributes?.recycle()
    }

    /**
     * Builds a fresh pager adapter on each call and jumps to startingPosition. It then registers
     * one page listener that highlights the matching tab, calls the optional callback and records
     * pagePosition. The casts are unchecked, so a list whose elements are not MediaItem or File
     * fails only when an element is used.
     */
    private fun setupViewPager(
        fragmentActivity: FragmentActivity,
        mediaList: ArrayList<*>?,
        startingPosition: Int,
        saveMediaSdCard: Boolean,
        diskTheshold: Float,
        downloadedFiles: ArrayList<*>,
        mediaLocation: MediaLocation?,
        callback: ((Int) -> Unit)?,
    ) {
        @Suppress("UNCHECKED_CAST")
        pagerAdapter = MediaPagerAdapter(fragmentActivity, mediaList as ArrayList<MediaItem>?, saveMediaSdCard, diskTheshold, downloadedFiles as ArrayList<File>, mediaLocation)
        viewPagerFragments?.adapter = pagerAdapter
        viewPagerFragments?.setCurrentItem(startingPosition)
        // Removing the previous listener first stops repeated showMediaItems calls from stacking
        // callbacks on the same pager.
        pageChangeCallback?.let { viewPagerFragments?.unregisterOnPageChangeCallback(it) }
        viewPagerFragments?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                callback?.invoke(position)
                viewPagerFragments?.setCurrentItem(position)
                pagePosition = position
                recyclerAdapter?.setSelectedPosition(position)
            }
        }.also { pageChangeCallback = it })
    }

    /**
     * Detaches both adapters and the page listener and empties downloadedFiles. After this,
     * showMediaItems must run again before anything is shown. Exceptions are printed instead of
     * propagated.
     */
    fun release() {
        try {
            downloadedFiles?.clear()
            recyclerAdapter = null
            recyclerViewTabsList?.adapter = null
            viewPagerFragments?.adapter = null
            pagerAdapter = null
            pageChangeCallback?.let { viewPagerFragments?.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both adapters are null before showMediaItems and after release, so the call does nothing
     * then.
     */
    fun notifyDataChanged() {
        recyclerAdapter?.notifyDataSetChanged()
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds the tab adapter, wires tab taps to the pager, styles the tabs from the values read in
     * readAttributes, and then sets up the pager. A null mediaList leaves the tab list without an
     * adapter. The pager is built only when fragmentActivity and startingPosition are both
     * non-null.
     */
    fun showMediaItems(
        context: Context,
        fragmentActivity: FragmentActivity?,
        mediaList: ArrayList<*>?,
        startingPosition: Int?,
        saveMediaSdCard: Boolean,
        diskTheshold: Float,
        downloadedFiles: ArrayList<*> = ArrayList<Any>(),
        mediaLocation: MediaLocation? = null,
        fromMediaModule: Boolean = false,
        isTablet: Boolean,
        callback: ((Int) -> Unit)? = null,
    ) {
        recyclerAdapter = mediaList?.let {
            @Suppress("UNCHECKED_CAST")
            MediaListAdapter(context, it as ArrayList<MediaItem>, startingPosition, thumbnailPreview, horizontalListOrientation, isTablet)
        }
        // Tap handling moves the pager and sets mediaListPosition, which the host saves across
        // recreation.
        recyclerAdapter?.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                viewPagerFragments?.setCurrentItem(position)
                mediaListPosition = position
            }
        })
        // Only callers passing fromMediaModule get the black background. Otherwise the layout's
        // own background stays.
        if (fromMediaModule) {
            mediaDisplayerViewParentLayout?.setBackgroundColor(Color.BLACK)
        }
        recyclerViewTabsList?.adapter = recyclerAdapter
        recyclerAdapter?.setTextColor(tabsTextColor)
        recyclerAdapter?.setTextSize(tabsTextSize)
        if (fragmentActivity != null && startingPosition != null) {
            setupViewPager(fragmentActivity, mediaList, startingPosition, saveMediaSdCard, diskTheshold, downloadedFiles, mediaLocation, callback = callback)
        }
    }

    /* Selects the given list position and scrolls the tab list to it after a short delay */
    fun setListPosition(position: Int?) {
        // A null position clears the stored value and skips both the selection and the scroll.
        mediaListPosition = position
        position?.let { recyclerAdapter?.setSelectedPosition(it) }
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread. The selection is applied at once, but the scroll waits
        // 200 ms.
        Handler().postDelayed({
            position?.let { recyclerViewTabsList?.smoothScrollToPosition(it) }
        }, 200)
    }
}
