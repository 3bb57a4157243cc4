/*
 * Shows a single image, loaded by Picasso from fileUrl, inside a page fragment. newInstance sets
 * the fields through setters, not fragment arguments. Only fileUrl is saved to and restored from
 * instance state, so after recreation filesList and position fall back to their defaults.
 */
package app.evidence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import java.util.ArrayList

class ImagePreviewFragment : Fragment() {
    private var position = 0f
    private var fileUrl: String = ""
    private var filesList: List<Any?> = ArrayList()

    fun setPosition(p: Float) {
        position = p
    }

    fun setFileUrl(fileUrl: String) {
        this.fileUrl = fileUrl
    }

    fun setFilesList(filesList: List<Any?>) {
        this.filesList = filesList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved URL replaces the value set at creation. With no saved state, the setter's value
        // stays.
        savedInstanceState?.getString(KEY_FILE_URL)?.let { fileUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE_URL, fileUrl)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_image_preview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(ResourceIds.detailsFragmentImage)
        // Picasso loads asynchronously, so the tag holds the requested URL before the image
        // arrives.
        Picasso.get().load(fileUrl).into(imageView)
        imageView.tag = fileUrl
    }

    companion object {
        private const val KEY_FILE_URL = "fileUrl"

        /**
         * Values set here survive recreation only where onSaveInstanceState stores them, which
         * applies to fileUrl alone.
         */
        fun newInstance(fileUrl: String, filesList: List<Any?>, position: Float): Fragment {
            val imagePreviewFragment = ImagePreviewFragment()
            imagePreviewFragment.setFileUrl(fileUrl)
            imagePreviewFragment.setFilesList(filesList)
            imagePreviewFragment.setPosition(position)
            return imagePreviewFragment
        }
    }
}
