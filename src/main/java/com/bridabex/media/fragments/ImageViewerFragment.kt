/*
 * Shows the image at the item's filePath as the only entry of a vertical RecyclerView backed by
 * ImageAdapter. The item arrives under the MEDIA_ITEM argument and is read in onCreate and again
 * in onCreateView, before onViewCreated builds the list. The FragmentLifecycle hooks forward to
 * the fragment's own onPause and onResume, so a host can signal visibility changes through them.
 * The two bitmap helpers at the end are not called by that flow.
 */
package com.bridabex.media.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.media.R
import com.bridabex.media.adapter.ImageAdapter
import com.bridabex.media.intefaces.FragmentLifecycle
import media.MediaItem

import java.io.ByteArrayOutputStream
import java.util.ArrayList

class ImageViewerFragment : Fragment(), FragmentLifecycle {
    /**
     * Lets a host that manages several fragments pause this one without a real lifecycle change.
     */
    override fun onPauseFragment() {
        onPause()
    }

    override fun onResumeFragment() {
        onResume()
    }

    private var mediaItem: MediaItem? = null

    companion object {
        fun newInstance(mediaItem: MediaItem?): ImageViewerFragment? {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putParcelable("MEDIA_ITEM", mediaItem)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets no arguments, so mediaItem stays null and the list gets one null entry.
         */
        fun newInstance(): ImageViewerFragment? {
            return ImageViewerFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaItem = it.getParcelable("MEDIA_ITEM")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the item again so that mediaItem is set from the arguments right before the view
        // is built.
        arguments?.let {
            mediaItem = it?.getParcelable("MEDIA_ITEM")
        }
        return inflater.inflate(
            R.layout.media_module_android_fragment_image_viewer,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uri: String? = mediaItem?.filePath


        // The list always holds exactly one entry, which is null when there is no item or no
        // filePath.
        val list: ArrayList<String?> = ArrayList()
        list.add(uri)
        val adapter = ImageAdapter(context, list)

        // Uses a vertical, non-reversed layout; the adapter is attached right after the layout
        // manager is set.
        view.findViewById<RecyclerView>(R.id.imageRecyclerView)?.run {
            layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
        }
        view.findViewById<RecyclerView>(R.id.imageRecyclerView)?.adapter = adapter

    }

    /**
     * Inserts the bitmap into MediaStore under the title Title and returns the Uri parsed from the
     * path MediaStore gives back.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap?): Uri {
        val bytes = ByteArrayOutputStream()
        inImage?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Returns null for a null or empty name; otherwise it decodes the named asset, and a null
     * context leaves the stream null.
     */
    private fun getBitmapFromAssets(context: Context?, fileName: String?): Bitmap? =
        if (fileName.isNullOrEmpty()) {
            null
        } else {
            val assetManager = context?.assets
            BitmapFactory.decodeStream(assetManager?.open(fileName))
        }
}
