/*
 * Shows a list of NomeMedia rows in a RecyclerView, choosing an image, audio/video or PDF layout
 * from each item's file extension. For every row, checkUrl prefers a copy in the media directory,
 * but only if fileExistsLocally finds a file with the item's id and the length stored in the
 * database; otherwise it uses the item's filePath. Images load through Picasso. PDFs render from
 * disk or are fetched with Retrofit, saved, and read back, while videos get a thumbnail only when
 * the file is local. Clicks pass the item and a URL resolved again at click time to
 * OnMediaItemListener, and the row's tag lets late PDF callbacks tell whether the row now shows
 * another item.
 */
package com.bridabex.goops.nome.mostUsedMedia

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.mcxiaoke.koi.ext.onClick
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.dao.NomeMediaDao
import com.bridabex.goops.nome.parameters.NomeParameters
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import com.bridabex.goops.utilities.getFileNameWithoutExtension
import com.bridabex.media.utilities.ApiUtils
import com.bridabex.media.utilities.Helper
import java.io.File
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Both fields below come from the nullable context. With a null context the DAO is null, so no
 * stored length can ever equal a file length, and every row falls back to its filePath.
 */
class MostUsedMediaAdapter(
    val context: Context?,
    private val mediaList: List<NomeMedia>?,
    private val onMediaItemListener: OnMediaItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resolved once when the adapter is built. It is used both as the root of the local-file
     * search and as the prefix of local URLs.
     */
    private var NOME_MEDIA_DIRECTORY = NomeParameters.getNomeMediaDirectory(context)
    private var nomeMediaDao: NomeMediaDao? = context?.let { AppDatabase.getAppDatabase(it).nomeMediaDao() }

    /**
     * The url argument is whatever checkUrl returns at click time: a local path or URI when a
     * matching copy exists, otherwise the item's own filePath.
     */
    interface OnMediaItemListener {
        fun onMediaItemClick(nomeMedia: NomeMedia?, url: String?)
    }

    /**
     * The holder class was chosen in onCreateViewHolder from getItemViewType. The fixed codes 0, 1
     * and 2 passed here match those view types, so checkUrl formats the URL the way each loader
     * expects.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                displayImage(mediaList?.get(position), 0, holder)
                // The URL is resolved again on click rather than reused from binding, so a copy
                // that became valid after the row was bound is picked up.
                holder.itemView.findViewById<RelativeLayout>(R.id.itemLayoutImage)?.onClick {
                    val nomeMedia = mediaList?.get(position)
                    onMediaItemListener.onMediaItemClick(nomeMedia, checkUrl(nomeMedia, getItemViewType(position)))
                }
            }
            is VideoViewHolder -> {
                displayVideo(mediaList?.get(position), 1, holder)
                holder.itemView.findViewById<RelativeLayout>(R.id.itemLayoutVideo)?.onClick {
                    val nomeMedia = mediaList?.get(position)
                    onMediaItemListener.onMediaItemClick(nomeMedia, checkUrl(nomeMedia, getItemViewType(position)))
                }
            }
            is PdfViewHolder -> {
                displayPDF(mediaList?.get(position), 2, holder)
                holder.itemView.findViewById<View>(R.id.itemLayoutPDF)?.onClick {
                    val nomeMedia = mediaList?.get(position)
                    onMediaItemListener.onMediaItemClick(nomeMedia, checkUrl(nomeMedia, getItemViewType(position)))
                }
            }
        }
    }

    /**
     * Codes 0 and 1 map to the image and video layouts. Code 2, and any other value, gets the PDF
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_mostly_used_image, parent, false)
                ImageViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_mostly_used_video, parent, false)
                VideoViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_mostly_used_pdf, parent, false)
                PdfViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return mediaList?.size ?: 0
    }

    /**
     * Example: a filePath ending in ".mp4" gives its extension to convertToMediaType, and "VIDEO"
     * maps to 1. Audio shares the video layout, and every unrecognised or null type falls to 2,
     * the PDF layout.
     */
    override fun getItemViewType(position: Int): Int {
        val nomeMedia = mediaList?.get(position)
        val path = nomeMedia?.filePath
        val extension = path?.getExtensionFromUrl()
        val fileType = extension?.convertToMediaType()
        return when (fileType) {
            "IMAGE" -> 0
            "AUDIO", "VIDEO" -> 1
            else -> 2
        }
    }

    private fun displayImage(nomeMedia: NomeMedia?, mediaType: Int?, holder: ImageViewHolder) {
        _loadImage(holder, checkUrl(nomeMedia, mediaType))
    }

    private fun displayPDF(nomeMedia: NomeMedia?, mediaType: Int?, holder: PdfViewHolder) {
        _loadPDF(nomeMedia, holder, checkUrl(nomeMedia, mediaType))
    }

    private fun displayVideo(nomeMedia: NomeMedia?, mediaType: Int?, holder: VideoViewHolder) {
        _loadVideo(nomeMedia, holder, checkUrl(nomeMedia, mediaType))
    }

    private fun checkUrl(nomeMedia: NomeMedia?, mediaType: Int?): String? {
        var url: String? = nomeMedia?.filePath
        if (fileExistsLocally(nomeMedia?.id) == true) {
            val extension = nomeMedia?.filePath?.getExtensionFromUrl()
            when (mediaType) {
                0 -> url = "file:///$NOME_MEDIA_DIRECTORY/${nomeMedia?.id}.$extension"
                1, 2 -> url = "$NOME_MEDIA_DIRECTORY/${nomeMedia?.id}.$extension"
            }
        }
        return url
    }

    /**
     * Visibility is reset before loading because holders are recycled. Without the reset, a row
     * that once showed the error text would keep hiding its image.
     */
    private fun _loadImage(holder: ImageViewHolder, url: String?) {
        val imageView: ImageView? = holder.itemView.findViewById(R.id.itemImage)
        val progressBar:ProgressBar? = holder.itemView.findViewById(R.id.imageProgressBar)
        val textError:TextView? = holder.itemView.findViewById(R.id.textError)
        imageView?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        textError?.visibility = View.GONE
        // RoundedCornersTransformation takes a corner radius of 10 and a margin of 4, in pixels.
        imageView?.let {
            Picasso.get().load(url)
                .transform(RoundedCornersTransformation(10, 4))
                .into(it, object : Callback {
                    // On failure the image is hidden and the localized error string is shown in
                    // its place, with the spinner removed.
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        imageView.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        textError?.visibility = View.VISIBLE
                        val errorMessage = context?.resources?.getString(R.string.str_error)
                        textError?.text = errorMessage
                    }

                    override fun onSuccess() {
                        progressBar?.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * A local copy arrives here as a plain path, so File(url).exists() separates on-disk PDFs,
     * which render at once, from remote URLs, which are downloaded first.
     */
    private fun _loadPDF(nomeMedia: NomeMedia?, holder: PdfViewHolder, url: String?) {
        val pdfView: PDFView? = holder.itemView.findViewById(R.id.itemPdf)
        val textError: TextView? = holder.itemView.findViewById(R.id.textError)
        val progressBar: ProgressBar? = holder.itemView.findViewById(R.id.pdfProgressBar)
        // The item itself is stored as the tag, and the callbacks compare it by reference (!==). A
        // recycled row that now holds a different item is left untouched by a response that
        // arrives late.
        holder.itemView.tag = nomeMedia
        pdfView?.visibility = View.VISIBLE
        textError?.visibility = View.GONE
        val file = File(url)
        if (file.exists()){
            progressBar?.visibility = View.GONE
                pdfView
                ?.fromFile(file)
                ?.pageFitPolicy(FitPolicy.WIDTH)
                ?.load()
        }else {
            // The request is only created for a non-null url. The spinner is shown before
            // enqueueing so it covers the whole download.
            val retrofitService = ApiUtils.getRetrofitService()
            val call =
                url?.let {
                    retrofitService?.getPDFFile(it)
                }
            progressBar?.visibility = View.VISIBLE
            call?.enqueue(object : retrofit2.Callback<ResponseBody>{
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The response body, when present, is handed to Helper together with the item
                    // id, and the id is then used to build the file name that is read back.
                    val data = response.body()
                    data?.let {
                        Helper.downloadPDFToMemory(context, it, nomeMedia?.id)
                    }
                    // Reads the file back from the external files directory, named by id with a
                    // ".pdf" suffix. If the body was empty or no file was written, the error
                    // text is shown instead.
                    if (holder.itemView.tag !== nomeMedia) return
                    val file = File("${context?.getExternalFilesDir(null)}${File.separator}${nomeMedia?.id}.pdf")
                    if (file.exists()) {
                        pdfView?.fromFile(file)
                            ?.pageFitPolicy(FitPolicy.WIDTH)
                            ?.load()
                        pdfView?.visibility = View.VISIBLE
                        progressBar?.visibility = View.GONE
                    } else {
                        pdfView?.visibility = View.GONE
                        textError?.visibility = View.VISIBLE
                        progressBar?.visibility = View.GONE
                        textError?.text = context?.resources?.getString(R.string.str_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // The same recycling guard as in onResponse: a failure for an item the row no
                    // longer shows must not overwrite that row's current state.
                    if (holder.itemView.tag !== nomeMedia) return
                    pdfView?.visibility = View.GONE
                    textError?.visibility = View.VISIBLE
                    progressBar?.visibility = View.GONE
                    val errorMessage = context?.resources?.getString(R.string.str_error)
                    textError?.text = errorMessage
                }
            })
        }
    }

    /**
     * A thumbnail is only built when url names an existing file, which after checkUrl means a
     * validated local copy. For a remote URL the thumbnail view is left as it is.
     */
    private fun _loadVideo(nomeMedia: NomeMedia?, holder: VideoViewHolder, url: String?) {
        val videoThumbnail: ImageView? = holder.itemView.findViewById(R.id.itemVideoThumbnail)
        val textError = holder.itemView.findViewById<TextView>(R.id.textError)
        val file = File(url)
        if (file.exists()){
            val thumbnail = ThumbnailUtils.createVideoThumbnail(url!!, MediaStore.Video.Thumbnails.MINI_KIND)
            videoThumbnail?.setImageBitmap(thumbnail)
        }
    }

    // A local copy only counts when its size matches the length stored in the database.
    private fun fileExistsLocally(fileName: String?): Boolean? {
        // walk() visits the directory and all its subdirectories, top down. Example: for fileName
        // "42", a file "42.mp4" matches once its extension is stripped and is then checked against
        // the stored length.
        val directory = File(NOME_MEDIA_DIRECTORY)
        directory.walk().forEach { file ->
            if (file.name != "NomeMediaFiles"){
                if (file.name.getFileNameWithoutExtension() == fileName){
                    // The DAO is queried once for each file whose name matches. A match with the
                    // wrong length does not stop the search, so another file with the same id can
                    // still return true.
                    val mediaItemLength = nomeMediaDao?.getMediaItemLength(fileName)
                    if (file.length() == mediaItemLength){
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * None of the holders keep view references, so every bind looks up its views by id on
     * itemView.
     */
    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class PdfViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
