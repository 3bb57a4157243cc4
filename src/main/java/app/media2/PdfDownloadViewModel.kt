/*
 * Passes media list, availability, cache and bitmap calls straight to the data provider, and
 * copies a PDF response body to a file in the provider's download directory. downloadPdf first
 * clears the cache and checks free space, then streams the body to disk. It reports through the
 * callback: onSuccess after the flush, onError when space is short or an IOException is caught.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.ViewModel
import media.MediaModuleDataProvider
import app.mediaviewer.MediaModuleStrings
import app.support4.ImageLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import okhttp3.ResponseBody

class PdfDownloadViewModel(private val myProvider: MediaModuleDataProvider) : ViewModel() {

    val items: ArrayList<*>
        get() = myProvider.getMediaList()

    val isAvailable: Boolean
        get() = myProvider.isAvailable()

    fun clearCache() {
        myProvider.clearCache()
    }

    fun saveBitmap(bitmap: Bitmap, fileName: String) {
        myProvider.saveBitmap(bitmap, fileName)
    }

    fun downloadPdf(
        context: Context,
        body: ResponseBody?,
        instanceCode: String?,
        contentLength: Long,
        downloadListener: ImageLoader.ImageCallback
    ) {
        try {
            clearCache()
            // Space is checked after clearing the cache so the freed bytes count; a body whose
            // declared length equals the available bytes is refused too, e.g. 500 bytes against
            // 500 free.
            if (myProvider.isStorageLow() || contentLength >= myProvider.getAvailableBytes()) {
                Toast.makeText(context, context.getString(MediaModuleStrings.not_enough_storage), Toast.LENGTH_LONG).show()
                downloadListener.onError()
                return
            }
            // The file is named after instanceCode; a null code yields "null.pdf" through string
            // concatenation, and an existing file of that name is overwritten by FileOutputStream.
            val file = File(myProvider.getDownloadDirectory() + File.separator + instanceCode + ".pdf")
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // Copies in 4096-byte chunks: a 10,000-byte body takes reads of 4096, 4096 and
                // 1808 bytes before read returns -1.
                val fileSize = 4096
                val fileContent = ByteArray(fileSize)
                var len: Int
                inputStream = body?.byteStream()
                outputStream = FileOutputStream(file)
                // A missing body is treated as an empty stream
                while ((inputStream?.read(fileContent) ?: -1).also { len = it } != -1) {
                    outputStream.write(fileContent, 0, len)
                }
                outputStream.flush()
                downloadListener.onSuccess()
            } catch (e: IOException) {
                downloadListener.onError()
            } finally {
                // Both streams are closed whether the copy succeeded or failed; an IOException
                // thrown while closing is ignored, as the outcome has already been reported.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
        } catch (e: IOException) {
            // Reports onError if an IOException escapes the cache, storage or directory calls made
            // before the inner try.
            downloadListener.onError()
        }
    }
}
