/*
 * Fetches a PDF once into the forms/procedures file that JsonFileManager gives for the name, and
 * reports the outcome through one of two callbacks. Construction does all the work. It picks a
 * production or development base address from the stored server identifier. It then fires the
 * success callback at once if the file exists, or else starts an asynchronous download whose body
 * is streamed to that file. An empty body, non-success status, write error or network failure each
 * ends in the error callback.
 */
package com.bridabex.goops.helpers.pdfHelper

import android.content.Context

import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.JsonFileManager

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Downloads a PDF into the forms/procedures file unless it is already stored,
 * then calls [downloaded] on success or [error] on failure.
 */
class PDFHelper(
        private val ctx: Context,
        private var name: String,
        private val url: String,
        private val downloaded: Callable<*>,
        private val error: Callable<*>) {
    private val pdfServices: PDFServices

    init {
        //define retrofit api
        pdfServices = if (UserDefaultsHelper.getInstance(ctx).serverIdentifier() == UserDefaultsHelper.ServerIdentifier.Production)
            RetrofitSettings.createRetrofitService(PDFServices::class.java, "https://orders.example/")
        else
            RetrofitSettings.createRetrofitService(PDFServices::class.java, "https://developorders.example")
        // Runs only after pdfServices is assigned, since getPDF needs it; an existing file counts
        // as downloaded, so its content is never checked or refreshed.
        if (JsonFileManager.getFormsProcedureFile(ctx, name).exists())
            result(downloaded)
        else
            getPDF()
    }

    private fun getPDF() {
        pdfServices.downloadPDF(url).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val result = writeResponseBodyToDisk(response.body()!!)
                        // Only a copy that reached the disk and closed without error counts as
                        // success.
                        result(if (result) downloaded else error)
                    } else
                        result(error)
                } else
                    result(error)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                result(error)
            }
        })
    }

    private fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        return try {
            val futureStudioIconFile = JsonFileManager.getFormsProcedureFile(ctx, name)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                // Copies in 4096-byte chunks; read returns -1 at end of stream, and each other
                // count writes exactly that many bytes from the buffer start.
                val fileReader = ByteArray(4096)
                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)
                while (true) {
                    val read = inputStream?.read(fileReader)
                    if ( read == -1) break
                    read?.let {
                        outputStream?.write(fileReader, 0, read)
                    }
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                // Removes the partial file so a later construction does not mistake it for a
                // finished download.
                futureStudioIconFile.delete()
                false
            } finally {
                // The nested finally closes the output even when closing the input throws; such a
                // close error reaches the outer catch and yields false.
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

    /**
     * Prints and swallows any exception the callback throws, so it cannot escape the constructor
     * or the network callback; the returned value is dropped.
     */
    private fun <T> result(callable: Callable<T>) {
        try {
            callable.call()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
