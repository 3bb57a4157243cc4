package com.bridabex.media.utilities

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import okhttp3.ResponseBody
import java.io.File

/**
 * Image loading, scaling and downloads of the media module.
 */
object Helper {

    /**
     * The public Downloads folder: downloads land here and local copies are looked up here.
     */
    @JvmStatic
    fun getDirectory(): File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /**
     * Enqueues [url] with the system DownloadManager as "<name>.<extension>" in [getDirectory];
     * returns the download id, or null when there is no url or no DownloadManager.
     */
    @JvmStatic
    fun downloadMediaToMemory(context: Context, url: String?, name: String?, extension: String): Long? {
        if (url.isNullOrEmpty()) return null
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(name)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.$extension")
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        return downloadManager?.enqueue(request)
    }

    /**
     * Writes [body] to "<id>.pdf" in the app's external files directory, where the viewer reads
     * it back.
     */
    @JvmStatic
    fun downloadPDFToMemory(context: Context?, body: ResponseBody, id: String?) {
        val directory = context?.getExternalFilesDir(null) ?: return
        File(directory, "$id.pdf").outputStream().use { output ->
            body.byteStream().use { input -> input.copyTo(output) }
        }
    }

    /**
     * Loads [path] (a url or a file:/// uri) into [target]; [imageView] is where the target
     * shows it.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String, target: Target) {
        Picasso.get().load(path).into(target)
    }

    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Loads [path] into [imageView]; a null or empty path leaves the view as it is.
     */
    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView, path: String?) {
        if (path.isNullOrEmpty()) return
        Picasso.get().load(path).into(imageView)
    }

    /**
     * Fits [bitmap] inside the screen while keeping its aspect ratio; a bitmap that already fits
     * is returned unchanged.
     */
    @JvmStatic
    fun scaleBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val metrics = context.resources.displayMetrics
        val maxWidth = metrics.widthPixels.toFloat()
        val maxHeight = metrics.heightPixels.toFloat()
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        val ratio = minOf(maxWidth / bitmap.width, maxHeight / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }
}
