/*
 * ViewPager2 adapter that creates one full-screen fragment per MediaItem, chosen by the item's
 * type string, and passes the same autoPlay and progress values to each. For images, the item's
 * filePath is hashed with FileNameHasher, and the result is matched against the names in
 * downloadedFiles. Any match is handed to the image viewer with the callback. Audio and video
 * share the video player, and every other type, PDF included, opens the PDF viewer.
 */
package app.media.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.MediaItem
import media.MediaLocation
import app.media.PdfViewerFragment2
import app.media.VideoPlayerFragment
import java.io.File

class MediaPagerAdapter(fragmentActivity: FragmentActivity, private var items: ArrayList<MediaItem>?, private var autoPlay:Boolean,
                        private var progress:Float,private val downloadedFiles: ArrayList<File>,private val callback: MediaLocation? = null) :

     FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return items?.size ?:0
    }

    override fun createFragment(position: Int): Fragment {

        when(items?.get(position)?.type){
            "IMAGE" -> {

                val item = items?.get(position)
                val name = item?.filePath
                val hashedName = name?.let { hashing.FileNameHasher.hash(it) }
                // No match gives a null file, which is passed on unchanged.
                val downloadedFile = downloadedFiles.find { it.name == hashedName }
                return app.media.ImageViewerFragment.newInstance(item,autoPlay, progress, downloadedFile, callback)
            }
            "AUDIO" -> {
                return VideoPlayerFragment.newInstance(items?.get(position),autoPlay,progress)
            }
            "VIDEO" -> {
                return VideoPlayerFragment.newInstance(items?.get(position),autoPlay,progress)
            }


            else ->{
                return PdfViewerFragment2.newInstance(items?.get(position),autoPlay, progress )
            }

        }


    }
}
