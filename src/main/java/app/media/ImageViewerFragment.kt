/*
 * newInstance packs the item, the local flag and the downloaded file's path into the arguments
 * Bundle, and onCreate reads them back into fields, so a recreated fragment rebuilds the same
 * state. onViewCreated then hands the item and its downloaded copy to a vertical RecyclerView that
 * has one entry. Its load callback stores each loaded bitmap.
 */
package app.media

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.adapter.MediaAdapter
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import com.bridabex.goops.utilities.AppStorage
import hashing.FileNameHasher
import media.MediaItem
import media.MediaLocation
import java.io.File

/**
 * Shows one image media item through MediaAdapter: the downloaded copy when there is one, else the
 * item's url. In MediaModeLoaded each image once loaded is kept in the how-tos folder under its
 * url's hash, where the downloaded copies are looked up.
 */
class ImageViewerFragment : Fragment() {

    /**
     * These fields are filled only from the arguments in onCreate, and they keep these defaults
     * when the fragment has no arguments.
     */
    private var mediaItem: MediaItem? = null
    private var isLocalMedia = false
    private var downloadedFile: File? = null
    private var mode: MediaLocation? = null

    companion object {
        fun newInstance(
            mediaItem: MediaItem?,
            isLocalMedia: Boolean,
            diskThreshold: Float,
            downloadedFile: File?,
            mode: MediaLocation?,
        ): ImageViewerFragment {
            val args = Bundle().apply {
                putParcelable("MEDIA_ITEM", mediaItem)
                putBoolean("mediaLocation", isLocalMedia)
                putFloat("diskThreshold", diskThreshold)
                // The file is stored as its absolute path string and rebuilt with File(path) on
                // read; a null file stores no path.
                putString("downloadedFile", downloadedFile?.absolutePath)
                // The mode is kept only as a flag, so only MediaModeLoaded is restored, and any
                // other mode, or none, is read back as null in onCreate.
                putBoolean("mediaModeLoaded", mode is MediaLocation.MediaModeLoaded)
            }
            return ImageViewerFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the typed getParcelable. Older versions use the untyped one, which is
        // deprecated from 33.
        arguments?.let { args ->
            mediaItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("MEDIA_ITEM", MediaItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("MEDIA_ITEM")
            }
            isLocalMedia = args.getBoolean("mediaLocation")
            downloadedFile = args.getString("downloadedFile")?.let { File(it) }
            mode = if (args.getBoolean("mediaModeLoaded")) MediaLocation.MediaModeLoaded else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(MediaModuleLayouts.media_module_android_fragment_image_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This list holds zero or one file: it is empty when there is no downloaded copy.
        val downloaded = ArrayList<File>().apply { downloadedFile?.let { add(it) } }
        view.findViewById<RecyclerView>(MediaModuleIds.imageRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The item list always holds exactly one entry, which is null if no item was passed.
            adapter = MediaAdapter(context, arrayListOf(mediaItem), downloaded, mode, false, null) { bitmap, item ->
                val url = item?.filePath ?: return@MediaAdapter
                // The bitmap is saved under the hash of the item's url. An item without a file
                // path returns early and saves nothing.
                AppStorage.saveBitmapIfMissing(context, FileNameHasher.hash(url), bitmap, isLocalMedia)
            }
        }
    }
}
