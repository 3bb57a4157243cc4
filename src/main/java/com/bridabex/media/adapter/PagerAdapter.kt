/*
 * Supplies the media player's pages by creating one fragment per media item, chosen by the item's
 * type string: a PDF, video, audio or image item gets its matching reader, player or viewer
 * fragment.
 */
package com.bridabex.media.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bridabex.media.fragments.AudioPlayerFragment
import com.bridabex.media.fragments.ImageViewerFragment
import com.bridabex.media.fragments.PDFReaderFragment
import com.bridabex.media.fragments.VideoPlayerFragment
import media.MediaItem

import java.util.ArrayList

/**
 * Pager adapter class to load fragments on media player
 */
class PagerAdapter(fm: FragmentManager?, private var mediaItems: ArrayList<MediaItem>?) :
    FragmentStatePagerAdapter(fm) {

    /**
     * Any type other than the four known ones, including null, falls through to a
     * PDFReaderFragment.
     */
    override fun getItem(position: Int): Fragment? {
        when (mediaItems?.get(position)?.type) {
            "PDF" -> {
                return PDFReaderFragment.newInstance(mediaItems?.get(position))
            }

            "VIDEO" -> {
                return VideoPlayerFragment.newInstance(mediaItems?.get(position))
            }

            "AUDIO" -> {
                return AudioPlayerFragment.newInstance(mediaItems?.get(position))
            }

            "IMAGE" -> {
                return ImageViewerFragment.newInstance(mediaItems?.get(position))
            }
        }
        return PDFReaderFragment.newInstance(mediaItems?.get(position))
    }

    /**
     * A null list yields zero pages.
     */
    override fun getCount(): Int {
        return mediaItems?.size ?: 0
    }
}
