/*
 * Downloads measurement-report PDFs from the secondary API, keeps them as files named by their
 * number and reports results through callbacks. fetchFiles handles a list: numbers that already
 * have a file are returned without a request, and the rest are downloaded. A shared counter fires
 * the callback once every number is accounted for. fetchFile always asks the server for one number
 * and wraps the outcome in a FetchResult, falling back to any stored copy on failure. Both paths
 * write responses through writeBodyToFile and find files through pdfFileName and JsonFileManager.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.bridabex.goops.helpers.PassthroughMeasurementsRequestBuilder
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object PdfFileCache {

    /**
     *  Save the file number = pdf file name
     */
    private fun writeBodyToFile(
        context: Context,
        body: ResponseBody,
        fileNumber: Int?
    ): Boolean {
        // failures while closing the streams also count as a failed download
        return try {
            // Declared outside the inner try so the finally block can close whichever streams were
            // opened before a failure.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var outputFile: File? = null
            try {
                outputFile = JsonFileManager.getSubOpsFile(context, pdfFileName(fileNumber))
                // Copies in 4096-byte chunks rather than holding the whole PDF in memory.
                val fileReader = ByteArray(4096)
                // contentLength is -1 when the length is unknown; it only feeds the progress log.
                val fileSize = body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(outputFile)
                var bytesWritten = 0L
                while (true) {
                    val bytesRead = inputStream.read(fileReader)
                    // read returns -1 at end of stream; any other count, including a short read,
                    // is written as is.
                    if (bytesRead == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, bytesRead)
                    bytesWritten += bytesRead
                    Log.d("PermissionUtils", "file download: $bytesWritten of $fileSize")
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                // Deletes the partial file so later existence checks do not treat a broken
                // download as a stored PDF.
                outputFile?.delete()
                false
            } finally {
                // The nested finally closes the output stream even if closing the input stream
                // throws.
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

    fun fetchFiles(
        context: Context,
        filerNumbers: ArrayList<Int>?,
        callback: (value: List<File>) -> Unit
    ) {
        // Filled from both the stored-file and download paths, in completion order rather than
        // input order.
        val returnFiles = mutableListOf<File>()
        // counts down the files still pending; the callback fires when it reaches zero
        var latchCounter = 0
        if (filerNumbers != null) {
            latchCounter = filerNumbers.count()
            // An empty list calls back at once with an empty result; a null list returns below
            // without ever calling back.
            if (latchCounter == 0) {
                callback.invoke(returnFiles)
            }
        }

        if (filerNumbers == null) return
        filerNumbers.forEach { fileNumber ->

            if (JsonFileManager.subOpsFileExists(context, pdfFileName(fileNumber))) {
                val outdated = JsonFileManager.getSubOpsFile(context, pdfFileName(fileNumber))
                outdated?.let { returnFiles.add(outdated) }
                // Example: for [5, 7] with only 5 stored, the counter goes from 2 to 1 here and
                // reaches 0 when the request for 7 completes, firing the callback with both files.
                latchCounter = latchCounter.dec()
                if (latchCounter == 0) {
                    callback.invoke(returnFiles)
                }
                return@forEach
            }

            // A new API client is built for each number that needs a download.
            val api = ApiUtils(context, RequestType.COMMON).createSecondaryApi()
            api?.downloadMeasurementReports(
                serverVersionHeader = Utilities.getVersionCode(context),
                token = TokenStore.loadSubventoryToken(context).getTokenValue(),
                appInstanceId = AppPreferences.getInstance(context)
                    .getAppInstanceId(context),
                getMeasurementsRequestPdf = PassthroughMeasurementsRequestBuilder()
                    .buildMeasurementsRequest(
                        context,
                        fileNumber.toString()
                    ),
                storeKey = StoreManagerGoOps.currentStoreNumber(context) ?: ""
            )?.enqueue(object : Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A failed request adds no file but still counts down, so the callback can
                    // still fire.
                    latchCounter = latchCounter.dec()
                    if (latchCounter == 0) {
                        callback.invoke(returnFiles)
                    }
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    Log.d("PermissionUtils", "server contacted and has file")
                    // Retrofit gives a null body for unsuccessful responses, so nothing is written
                    // then and fileDownloaded is null.
                    val fileDownloaded = response.body()?.let {
                        writeBodyToFile(context, it, fileNumber)
                    }

                    Log.d("PermissionUtils", "file download was a success? $fileDownloaded")

                    // The file is added only if it exists after the write; a failed write has
                    // already deleted its partial file.
                    if (JsonFileManager.subOpsFileExists(context, pdfFileName(fileNumber))) {
                        val freshPdf = JsonFileManager.getSubOpsFile(
                            context,
                            pdfFileName(fileNumber)
                        )
                        freshPdf?.let { returnFiles.add(freshPdf) }
                    }
                    latchCounter = latchCounter.dec()
                    if (latchCounter == 0) {
                        callback.invoke(returnFiles)
                    }
                }
            })
        }
    }

    /**
     * Unlike fetchFiles, this always requests the file even when a copy is stored, so a successful
     * response overwrites it.
     */
    fun fetchFile(
        context: Context,
        fileNumber: Int?,
        callback: (value: FetchResult) -> Unit
    ) {
        ApiUtils(context, RequestType.COMMON).createSecondaryApi()
            ?.downloadMeasurementReports(
                serverVersionHeader = Utilities.getVersionCode(context),
                token = TokenStore.loadSubventoryToken(context).getTokenValue(),
                appInstanceId = AppPreferences.getInstance(context)
                    .getAppInstanceId(context),
                getMeasurementsRequestPdf = PassthroughMeasurementsRequestBuilder()
                    .buildMeasurementsRequest(
                        context,
                        fileNumber.toString()
                    ),
                storeKey = StoreManagerGoOps.currentStoreNumber(context) ?: ""
            )?.enqueue(object : Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.invoke(
                        if (JsonFileManager.subOpsFileExists(context, pdfFileName(fileNumber))) {
                            FetchResult.FailureFetchLatest(
                                JsonFileManager.getSubOpsFile(context, pdfFileName(fileNumber))
                            )
                        } else {
                            FetchResult.Unavailable
                        }
                    )
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    AppLogger.logScreenEvent("server contacted and has file", "PermissionUtils", "")
                    val fileDownloaded = response.body()?.let {
                        writeBodyToFile(context, it, fileNumber)
                    }

                    AppLogger.logScreenEvent("file download was a success? $fileDownloaded", "PermissionUtils", "")

                    callback.invoke(
                        if (JsonFileManager.subOpsFileExists(context, pdfFileName(fileNumber))) {
                            // Reported whenever a file exists after the response, even if the
                            // response had no body and an older copy remains.
                            FetchResult.FetchFromMemory(
                                JsonFileManager.getSubOpsFile(context, pdfFileName(fileNumber))
                            )
                        } else {
                            FetchResult.Unavailable
                        }
                    )
                }
            })
    }

    /**
     * For example, 42 gives "/42.pdf" with a Unix separator, and a null number gives "/null.pdf".
     */
    fun pdfFileName(fileNumber: Int?) =
        "${File.separator}${fileNumber}.pdf"
}
