/*
 * newInstance puts the item into the arguments Bundle and onCreate reads it back. onViewCreated
 * finds the PDFView and either shows a local file at once or starts a background thread. That
 * thread fetches the path with OkHttp, writes the body to the cache folder and posts showPdf back
 * to the main thread. pdfView is the state that both paths share.
 */
package app.media

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import media.MediaItem
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Shows one PDF media item. A file path on the device is shown as it is; any other path is
 * fetched into the cache folder first, under the item's file name, and shown from there.
 */
class PdfViewerFragment2 : Fragment() {

    /**
     * This is set in onViewCreated and read by showPdf, including from the main-thread post after
     * a fetch.
     */
    private var pdfView: PDFView? = null
    private var mediaItem: MediaItem? = null

    companion object {
        fun newInstance(
            mediaItem: MediaItem?,
            isLocalMedia: Boolean,
            diskThreshold: Float,
        ): PdfViewerFragment2 {
            val args = Bundle().apply {
                putParcelable("MEDIA_ITEM", mediaItem)
                putBoolean("mediaLocation", isLocalMedia)
                putFloat("diskThreshold", diskThreshold)
            }
            return PdfViewerFragment2().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("MEDIA_ITEM", MediaItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("MEDIA_ITEM")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(MediaModuleLayouts.media_module_android_fragment_pdfreader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfView = view.findViewById(MediaModuleIds.pdfViewMedia)
        // Without an item or a path, nothing is loaded and the view stays empty.
        val path = mediaItem?.filePath ?: return
        // Any path that names an existing file is shown as a local file.
        if (File(path).exists()) {
            showPdf(File(path))
            return
        }
        // The cache file is named after the path's last segment. A path ending in /docs/guide.pdf
        // is saved as guide.pdf in the cache folder, so two paths ending in the same name write to
        // the same file.
        val target = File(requireContext().cacheDir, File(path).name)
        // The fetch runs on a new thread because OkHttp's execute blocks, and Android does not
        // allow network calls on the main thread.
        Thread {
            val saved = try {
                OkHttpClient().newCall(Request.Builder().url(path).build()).execute().use { response ->
                    val body = response.body
                    // A failed status or a missing body writes nothing and makes saved false.
                    if (!response.isSuccessful || body == null) return@use false
                    target.outputStream().use { body.byteStream().copyTo(it) }
                    true
                }
            } catch (e: Exception) {
                // Any exception, from the request or while writing the file, is logged and gives
                // false, so nothing is shown.
                Log.w("PdfViewerFragment2", "Could not fetch PDF", e)
                false
            }
            // The view must be changed on the main thread, so the load is posted to the main
            // looper. Nothing is posted when the fetch failed.
            if (saved) Handler(Looper.getMainLooper()).post { showPdf(target) }
        }.start()
    }

    private fun showPdf(file: File) {
        // Pages are fitted to the view's width, and the ?. calls do nothing when pdfView was not
        // found.
        pdfView?.fromFile(file)?.pageFitPolicy(FitPolicy.WIDTH)?.load()
    }
}
