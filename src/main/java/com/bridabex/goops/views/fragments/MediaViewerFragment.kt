/*
 * Shows a list of media items, passed in through fragment arguments, in a MediaDisplayerView,
 * either as a plain fragment or hosted inside a dialog. newInstance packs the list and a flag into
 * a Bundle, and onCreateView reads them back. It then picks a storage threshold from the media
 * file location setting and hands everything to the displayer, whose position callback can retitle
 * the activity's toolbar. onViewCreated sizes the displayer to the root view's height, and the
 * destroy callbacks clear and release it.
 */
package com.bridabex.goops.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.media.customViews.MediaDisplayerView
import media.MediaItem

class MediaViewerFragment : Fragment() {

    private var mediaDisplayer: MediaDisplayerView? = null
    private var mediaLayout: RelativeLayout? = null
    /**
     * Replaced in onCreateView by the list read from arguments, which is null when no arguments or
     * no list were set.
     */
    private var mediaItems: ArrayList<MediaItem>? = ArrayList()
    private var isFromMediaModule = false
    private var toolbar: AppToolbar? = null

    companion object {
        const val MEDIA_ITEMS_TO_SHOW = "howToMediaItemsToShow"
        const val FROM_MEDIA_MODULE = "fromMediaModule"

        fun newInstance(mediaItems: ArrayList<MediaItem>?, fromMediaModule: Boolean): MediaViewerFragment {
            val fragment = MediaViewerFragment()
            val args = Bundle()
            // A null list is stored as-is and read back as null, so the displayer then receives
            // null.
            args.putParcelableArrayList(MEDIA_ITEMS_TO_SHOW, mediaItems)
            args.putBoolean(FROM_MEDIA_MODULE, fromMediaModule)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(LayoutIds.fragment_media_viewer, container, false)

        // Looked up in the activity's view hierarchy rather than this layout; if it is not found
        // it stays null and the title callback changes nothing.
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        mediaItems = arguments?.let { BundleCompat.getParcelableArrayList(it, MEDIA_ITEMS_TO_SHOW, MediaItem::class.java) }
        isFromMediaModule = arguments?.getBoolean(FROM_MEDIA_MODULE) ?: false

        mediaDisplayer = view.findViewById(ResourceIds.howToDisplayerViewMediaModule)
        mediaLayout = view.findViewById(ResourceIds.howToLayoutMediaModule)

        Utilities.hideKeyboard(activity)

        mediaDisplayer?.visibility = View.VISIBLE
        mediaLayout?.visibility = View.VISIBLE

        val storage: Float
        // A location value of 1 selects SD-card storage and its threshold; every other value uses
        // the internal storage threshold.
        val useSdStorage = AppSettings.mediaFilesLocation == 1
        storage = if (useSdStorage) {
            AppSettings.getSdCardThreshold()
        } else {
            AppSettings.getInternalStorageThreshold()
        }

        // Skipped when the fragment has no context, and then the displayer is never given items;
        // display starts at position 0.
        context?.let {
            mediaDisplayer?.showMediaItems(
                it,
                activity,
                mediaItems,
                0,
                useSdStorage,
                storage,
                ArrayList<Any>(),
                null,
                isFromMediaModule,
                Utilities.isTabletScreen()
            ) { position ->
                // On tablets the toolbar title follows the media item being shown
                val newTitle = mediaItems?.getOrNull(position)?.name ?: ""
                // The title is looked up with getOrNull on every position change, so a position
                // past the end gives an empty title; for example, position 3 on a two-item list
                // yields "". It is applied only when isTablet is true.
                if (SubWayApplication.isTablet) {
                    toolbar?.title = newTitle
                }
            }
        }

        // Runs after showMediaItems so the displayer refreshes with the items just passed.
        mediaDisplayer?.notifyDataChanged()

        return view
    }

    override fun onDestroy() {
        // onDestroyView runs earlier and nulls the field, so these calls only act if the displayer
        // was never cleared there.
        mediaDisplayer?.removeAllViews()
        mediaDisplayer?.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mediaDisplayer?.removeAllViews()
        mediaDisplayer?.release()
        // Dropping the reference keeps the released displayer from being used once the view
        // hierarchy is gone.
        mediaDisplayer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The displayer takes the root's height value, which may be a fixed size or a layout
        // constant, and only as much width as its content needs.
        val layoutParams = view.layoutParams

        mediaDisplayer?.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, layoutParams.height
        )

        mediaDisplayer?.requestLayout()
    }
}

/**
 * The media viewer as a dialog (MediaItemDialogFragment opens it on phones): MediaViewerFragment
 * with the same arguments, in the dialog's own container.
 */
class MediaViewerDialogFragment : androidx.fragment.app.DialogFragment() {

    companion object {
        fun newInstance(mediaItems: ArrayList<MediaItem>?, fromMediaModule: Boolean): MediaViewerDialogFragment =
            MediaViewerDialogFragment().apply {
                // A MediaViewerFragment is built only for its Bundle, so both classes share the
                // same keys.
                arguments = MediaViewerFragment.newInstance(mediaItems, fromMediaModule).arguments
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        android.widget.FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the viewer itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, MediaViewerFragment().apply { arguments = this@MediaViewerDialogFragment.arguments })
                .commit()
        }
    }
}
