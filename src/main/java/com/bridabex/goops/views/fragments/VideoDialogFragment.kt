/*
 * Shows a full-screen dialog that embeds a VideoPlayerFragment in its container view. newInstance
 * puts the media item, the location flag and the disk threshold into arguments, and onCreate reads
 * them back into fields. onViewCreated then passes the three values to
 * VideoPlayerFragment.newInstance and puts the result into the container through the child
 * fragment manager.
 */
package com.bridabex.goops.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import media.MediaItem
import app.media.VideoPlayerFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class VideoDialogFragment : DialogFragment() {
    private var media: MediaItem? = null
    /**
     * Stays false if the argument is missing.
     */
    private var mediaLocation: Boolean = false
    /**
     * Stays 0.0f if the argument is missing, since getFloat returns that default.
     */
    private var diskThreshold: Float = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            media = it.getParcelable(ARG_MEDIA)
            mediaLocation = it.getBoolean(ARG_MEDIA_LOCATION)
            diskThreshold = it.getFloat(ARG_MEDIA_DISK_THRESHOLD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_video_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists, so the player fills the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mediaFragmentId: Int = ResourceIds.containerView
        // media is null if arguments were never set, and the player receives it as is.
        val fragment = VideoPlayerFragment.newInstance(media, mediaLocation, diskThreshold)
        childFragmentManager.beginTransaction().apply {
            // replace swaps out any fragment already in the container, so every time the view is
            // created the container ends up holding a single fresh player.
            replace(mediaFragmentId, fragment)
            // commit is asynchronous, so the player fragment is attached after this method
            // returns.
            commit()
        }
    }

    companion object {

        private const val ARG_MEDIA = "MEDIA"
        private const val ARG_MEDIA_LOCATION = "MEDIA_LOCATION"
        private const val ARG_MEDIA_DISK_THRESHOLD = "diskThreshold"

        fun newInstance(media: MediaItem, mediaLocation: Boolean, diskThreshold: Float) =
            VideoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MEDIA, media)
                    putBoolean(ARG_MEDIA_LOCATION, mediaLocation)
                    putFloat(ARG_MEDIA_DISK_THRESHOLD, diskThreshold)
                }
            }
    }
}
