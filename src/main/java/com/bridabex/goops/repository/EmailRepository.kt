/*
 * Sends a store email through the store API as a multipart form. buildEmailRequest turns the
 * recipients, subject, content and URLs into a JSON part, attaches each file with a MIME type from
 * the content resolver, and can add a CSV report part. The LiveData sendEmail and
 * sendEmailWithListener each build the body and enqueue the call with the store number and saved
 * token. Each then reports the HTTP outcome. The callback overload of sendEmail adapts a (Boolean,
 * String?) lambda onto sendEmailWithListener.
 */
package com.bridabex.goops.repository

import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.server.StoreApi
import com.bridabex.goops.subventory.utilities.ServiceException
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * emailApi may be null; then no call is enqueued and callers never get a result.
 */
class EmailRepository(
        private val context: Context,
        private val emailApi: StoreApi?
) {

    /**
     * Since message is private, only the data-class members such as toString and equals read it.
     */
    data class EmailResponse(private val message: String)

    /**
     * Assembles the multipart body; reportLines defaults to null, so callers that omit it never
     * get a CSV part.
     */
    private fun buildEmailRequest(
            to: List<String>,
            subject: String,
            content: String,
            urls: List<String>,
            files: List<File>,
            reportLines: List<String>? = null
    ): RequestBody {
        val info = JsonObject()
        info.addProperty("subject", subject)
        /**
         * One recipient is used as is; more are joined with commas and no spaces, e.g. [a@x, b@y,
         * c@z] gives "a@x,b@y,c@z"; an empty list yields an empty string.
         */
        val toEmail =
                if (to.size == 1) to[0]
                else {
                    var email = ""
                    for (i in to.indices) {
                        email += to[i]
                        if (i != to.size - 1) {
                            email += ","
                        }
                    }
                    email
                }
        info.addProperty("toEmail", toEmail)
        /**
         * URLs go in as a JSON array in the given order, inside the same info object as subject
         * and content.
         */
        val arr = JsonArray()
        for (url in urls) arr.add(url)
        info.add("urls", arr)
        info.addProperty("content", content)

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        /**
         * The JSON is sent as a form part both named and filed as info.json, typed
         * application/json.
         */
        builder.addFormDataPart(
                "info.json",
                "info.json",
                RequestBody.create("application/json".toMediaTypeOrNull(), info.toString())
        )
        for (f in files) {
            // The authority is the package name plus .provider, so each file must lie in a path
            // that provider exposes, or getUriForFile throws and the whole build fails.
            val uri =
                    FileProvider.getUriForFile(
                            context,
                            context.applicationContext.packageName + ".provider",
                            f
                    )
            // When the resolver knows no type, the part goes out with no media type rather than
            // failing.
            val mediaType = context.contentResolver.getType(uri)
            val body =
                    f.asRequestBody(if (mediaType != null) mediaType.toMediaTypeOrNull() else null)
            // The file name is both part name and filename, so two files with the same name give
            // two parts with the same name.
            builder.addFormDataPart(f.name, f.name, body)
        }

        // Create report csv file
        val csvReport = reportLines?.firstOrNull()
        /**
         * Only the first element of reportLines is sent, as the whole CSV text; a null or empty
         * list adds no report part.
         */
        if (csvReport != null) {
            // The bom string is placed before the CSV text in the uploaded part.
            val bom = String(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()), Charsets.UTF_8)
            builder.addFormDataPart(
                "Daily Production Report.csv",
                "Daily Production Report.csv",
                RequestBody.create("text/csv".toMediaTypeOrNull(), bom + csvReport))
        }

        return builder.build()
    }

    /**
     * Returns the LiveData at once; it gets one value later, when the enqueued call ends, and
     * never gets one if emailApi is null.
     */
    fun sendEmail(
            to: List<String>,
            subject: String,
            content: String,
            urls: List<String>,
            files: List<File>,
            reportLines: List<String>?
    ): MutableLiveData<Result<EmailResponse>> {

        val data by lazy { MutableLiveData<Result<EmailResponse>>() }

        val body = buildEmailRequest(to, subject, content, urls, files, reportLines)
        // A missing store number is sent as an empty string; the token is read from TokenStore on
        // each send.
        val emailCall = emailApi?.sendStoreEmail(
                        storeNumber = DemoModeManager.getStoreNumber(context) ?: "",
                        token = TokenStore.loadSubventoryToken(context).tokenValue,
                        body = body
                )

        emailCall?.enqueue(
                object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        data.value = Result.Failure(t)
                    }

                    override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                    ) {
                        // Any non-successful reply counts as failure with a bare ServiceException,
                        // so the server's body and status code are not passed on.
                        if (response.isSuccessful) {
                            // Success carries the localized success text from resources, not
                            // anything from the response body.
                            data.value =
                                    Result.Success(
                                            EmailResponse(
                                                    context.getString(
                                                            R.string.email_success_message
                                                    )
                                            )
                                    )
                        } else {
                            data.value = Result.Failure(ServiceException())
                        }
                    }
                }
        )

        return data
    }

    // The result as a flag and, on failure, the error's message.
    fun sendEmail(to: List<String>, subject: String, content: String, urls: List<String>, files: List<File>, onResult: (Boolean, String?) -> Unit) =
        sendEmailWithListener(to, subject, content, urls, files, object : PortalDataManager.EmailCallback {
            // Success maps to (true, null); the resource message is dropped.
            override fun onSuccess(message: String) = onResult(true, null)
            // Failure passes only the throwable's message, which may itself be null.
            override fun onFailure(error: Throwable) = onResult(false, error.message)
        })

    //when we do not need to observe the LiveData result
    fun sendEmailWithListener(
        to: List<String>,
        subject: String,
        content: String,
        urls: List<String>,
        files: List<File>,
        sendEmailListener: PortalDataManager.EmailCallback
    ) {
        // No reportLines are passed, so this path never attaches the CSV report.
        val body = buildEmailRequest(to, subject, content, urls, files)
        // Same store number and token rules as the LiveData sendEmail; with a null emailApi the
        // listener is never called.
        val emailCall = emailApi?.sendStoreEmail(
            storeNumber = DemoModeManager.getStoreNumber(context) ?: "",
            token = TokenStore.loadSubventoryToken(context).tokenValue,
            body = body
        )

        emailCall?.enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    sendEmailListener.onFailure(t)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        sendEmailListener.onSuccess(
                            context.getString(
                                R.string.email_success_message
                            )
                        )
                    } else {
                        // Non-successful HTTP replies reach onFailure as a ServiceException, the
                        // same as on the LiveData path.
                        sendEmailListener.onFailure(ServiceException())
                    }
                }
            }
        )
    }
}
