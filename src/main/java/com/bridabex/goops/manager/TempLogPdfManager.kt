/*
 * Downloads PDFs identified by integer names from the server and caches them on disk at the path
 * built by getPdfName. fetchPdf requests a single PDF, while fetchAllPdfs reuses cached files and
 * downloads only the missing ones, counting pending requests so its callback fires once. Both pass
 * response bodies to writeResponseBodyToDisk and then read the file back through JsonFileManager,
 * so callers receive the stored file rather than the stream.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log

import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.helpers.PassthroughMeasurementsRequestBuilder
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempLogPdfManager {

    /**
     * Builds the relative path inside JsonFileManager storage: 42 gives "/42.pdf", and a null id
     * gives "/null.pdf" through Kotlin's string template.
     */
    fun getPdfName(pdfName: Int?): String {
        return "${File.separator}${pdfName}.pdf"
    }

    /**
     * Downloads one PDF and hands the stored file to callback; the callback is only invoked when
     * the file exists on disk after the response has been handled.
     */
    fun fetchPdf(context: Context, pdfName: Int?, callback: (File?) -> Unit) {
        val appApi = ApiUtils(context, CommonHeaderIdentifier.HeaderType.COMMON)
        var call: Call<ResponseBody>? = null
        appApi.soService?.let { appService ->
            call = appService.getTempLogsPdf(Utilities.getVersionCode(context),
                TokenCredentials.tokenCredentials(context).token(),
                UserDefaultsHelper.getInstance(context).appInstanceId(context),
                PassthroughMeasurementsRequestBuilder().buildMeasurementsRequest(context, "$pdfName"),
                UserDefaultsHelper.getInstance(context).storeNumber())
        }


        // enqueue runs the request asynchronously; when soService was null the call stays null and
        // no request is made.
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d("PermissionUtils", "server contacted and has file")
                // Retrofit returns a null body for non-success HTTP responses, so added is then
                // null and nothing is written.
                val added = response.body()?.let { writeResponseBodyToDisk(context, it, pdfName) }

                Log.d("PermissionUtils", "file download was a success? $added")
                // Checks the disk rather than added, so the callback receives whatever file is
                // stored at that path.
                if (JsonFileManager.subOpsFileExists(context, getPdfName(pdfName))) {
                    callback(JsonFileManager.getSubOpsFile(context, getPdfName(pdfName)))
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            }
        })
    }

    /**
     * Collects files for all names and calls back once with the list. For example, with names [1,
     * 2] where only 1 is cached: pending goes 1 to 2 when 2 is enqueued, the end-of-loop decrement
     * brings it to 1, and the download's response brings it to 0 and fires the callback with both
     * files. If every file is cached, the callback runs synchronously before returning.
     */
    fun fetchAllPdfs(context: Context, pdfNames: ArrayList<Int>?, callback: (ArrayList<File>) -> Unit) {
        val pdfList = ArrayList<File>()
        // Starts at 1 as a guard held by the loop itself, so downloads that finish early cannot
        // drive the count to zero before every request has been enqueued.
        val pending = AtomicInteger(1)
        pdfNames?.forEach { pdfName ->
            if (JsonFileManager.subOpsFileExists(context, getPdfName(pdfName))) {
                JsonFileManager.getSubOpsFile(context, getPdfName(pdfName))?.let { pdfList.add(it) }
            } else {
                val appApi = ApiUtils(context, CommonHeaderIdentifier.HeaderType.COMMON)
                var call: Call<ResponseBody>? = null
                appApi.soService?.let { appService ->
                    call = appService.getTempLogsPdf(Utilities.getVersionCode(context),
                        TokenCredentials.tokenCredentials(context).token(),
                        UserDefaultsHelper.getInstance(context).appInstanceId(context),
                        PassthroughMeasurementsRequestBuilder().buildMeasurementsRequest(context, "$pdfName"),
                        UserDefaultsHelper.getInstance(context).storeNumber())
                }
                // Counted only when a request is actually enqueued, so a missing service cannot
                // leave the counter above zero.
                if (call != null) pending.incrementAndGet()


                call?.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        Log.d("PermissionUtils", "server contacted and has file")
                        val added =
                            response.body()?.let { writeResponseBodyToDisk(context, it, pdfName) }

                        Log.d("PermissionUtils", "file download was a success? $added")
                        if (JsonFileManager.subOpsFileExists(context, getPdfName(pdfName))) {
                            JsonFileManager.getSubOpsFile(context, getPdfName(pdfName))
                                ?.let { pdfList.add(it) }
                        }
                        // Whichever download finishes last, by response or by failure, invokes the
                        // callback; failed downloads simply leave their file out of the list.
                        if (pending.decrementAndGet() == 0) callback(pdfList)
                    }

                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                        if (pending.decrementAndGet() == 0) callback(pdfList)
                    }
                })
            }
        }
        // The callback runs once every enqueued download has finished
        if (pdfNames != null && pending.decrementAndGet() == 0) {
            callback(pdfList)
        }
    }

    /**
     * Streams the body in 4096-byte chunks into the file at getPdfName(pdfName), returning true
     * after a full copy and flush, and false on any IOException.
     */
    private fun writeResponseBodyToDisk(context: Context, body: ResponseBody, pdfName: Int?): Boolean {
        return try {
            val futureStudioIconFile = JsonFileManager.getSubOpsFile(context, getPdfName(pdfName))

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                // contentLength() is -1 when the length is unknown; it is used only in the
                // progress log.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)

                while (true) {
                    // read returns -1 at end of stream, which ends the loop; any other count is
                    // written and added to the running total.
                    val read = inputStream?.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read ?: 0)

                    fileSizeDownloaded += read?.toLong() ?: 0L

                    Log.d("PermissionUtils", "file download: $fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()

                true
            } catch (e: IOException) {
                // Removes the partially written file so a later existence check does not treat it
                // as a finished download.
                futureStudioIconFile.delete()
                false
            } finally {
                // The nested finally closes the output stream even if closing the input throws;
                // such a close error reaches the outer catch and yields false.
                try {
                    inputStream?.close()
                } finally {
                    outputStream?.close()
                }
            }
        } catch (e: IOException) {
            false
        }

    }

}
