/*
 * Uploads locally stored checklist images to the server one at a time and records each outcome in
 * the local database. upload hands the work to runOnIoThread, which runs getUploadData; that
 * method loads pending task input execution files for the current store, decodes and
 * JPEG-compresses each image, and passes parallel lists of image bytes and keys to uploadData.
 * uploadData sends the first image, switches that entry's sync state around the request, and calls
 * itself from the callback with the remaining tail, so requests run one after another. One shared
 * instance holds the service, credentials and store id that every step reads.
 */
package com.bridabex.checklistapp.manager

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.bridabex.checklistapp.database.File as DbFile
import com.bridabex.checklistapp.database.ModuleDatabase
import com.bridabex.checklistapp.database.SyncEntity
import com.bridabex.checklistapp.database.dao.FileDao
import com.bridabex.checklistapp.database.dao.TaskExecutionDao
import com.bridabex.checklistapp.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklistapp.server.ChecklistService
import com.bridabex.checklistapp.server.ImageUploadResponse
import com.bridabex.checklistapp.utillities.runOnIoThread

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is private, so instances come only from getInstance; storeId, authToken,
 * tenantId and checklistService are mutable and are read again on every upload step.
 */
class UploadManager private constructor(
    private val context: Context? = null,
    private val moduleDb: ModuleDatabase,
    private val fileDao: FileDao,
    private val taskExecutionDao: TaskExecutionDao,
    private val taskInputExecutionFileDao: TaskInputExecutionFileDao,
    var checklistService: ChecklistService,
    private val sharedPreferences: SharedPreferences,
    var storeId: String,
    var authToken: String,
    var tenantId: String,
    var baseUrl: String,
    var appInstanceId: String?
) {
    companion object {
        /**
         * Volatile lets a thread that skips the synchronized block still see an instance published
         * by another thread.
         */
        @Volatile
        private var instance: UploadManager? = null

        /**
         * Only the first successful call uses its arguments; later calls return the existing
         * instance and ignore everything passed, so changeStoreId must be used to switch store or
         * credentials.
         */
        fun getInstance(
            context: Context?,
            moduleDatabase: ModuleDatabase,
            fileDao: FileDao,
            executionDao: TaskExecutionDao,
            taskInputexecutionFileDao: TaskInputExecutionFileDao,
            checklistService: ChecklistService,
            sharedPreferences: SharedPreferences,
            storeId: String,
            authToken: String,
            tenantId: String,
            baseUrl: String,
            appInstanceId: String?
        ) =
            instance ?: synchronized(this) {
                // A second check inside the lock stops two threads that both saw null from each
                // building an instance.
                instance ?: UploadManager(
                    context,
                    moduleDatabase,
                    fileDao,
                    executionDao,
                    taskInputexecutionFileDao,
                    checklistService,
                    sharedPreferences,
                    storeId,
                    authToken,
                    tenantId,
                    baseUrl,
                    appInstanceId
                ).also {
                    instance = it
                }
            }
    }

    /**
     * Null arguments leave the matching field unchanged. The appInstanceId argument goes only into
     * a rebuilt service; the appInstanceId field is not updated.
     */
    fun changeStoreId(
        mStoreId: String?,
        mAuthToken: String?,
        mTenantId: String?,
        appInstanceId: String?
    ) {
        mStoreId?.let {
            this.storeId = it
        }
        mTenantId?.let {
            this.tenantId = it
        }
        // The service is rebuilt only when a new token arrives and a context exists; it receives
        // mTenantId as passed, which may be null even if the tenantId field already holds a value.
        mAuthToken?.let {
            this.authToken = it
            context?.let { context ->
                this.checklistService = ChecklistService.create(
                    context,
                    it,
                    mTenantId,
                    baseUrl,
                    appInstanceId
                )
            }
        }
    }

    /**
     * When no refresh date is stored, the default LocalDateTime.MIN makes the gap huge, so the
     * result is true.
     */
    fun isUploadNecessary(): Boolean {
        val lastRefreshDateString = sharedPreferences.getString("checklist_refresh_date", LocalDateTime.MIN.toString())
        val lastRefreshDate = LocalDateTime.parse(lastRefreshDateString)
        val now = LocalDateTime.now(ZoneOffset.UTC)

        // get minute difference
        val minuteDifference = Duration.between(lastRefreshDate, now).toMinutes()

        // Whole minutes are truncated. A refresh 50 seconds ago gives 0 and returns false; one 90
        // seconds ago gives 1 and returns true.
        return minuteDifference >= 1
    }

    /**
     * The update is handed to runOnIoThread, so it may finish after this method returns; it
     * changes the row only when it is still in fromState.
     */
    internal fun changeTaskInputExecutionFilesSyncState(key: String, fromState: Int, toState: Int) {
        runOnIoThread {
            taskInputExecutionFileDao.updateSingle(key, fromState, toState, storeId)
        }
    }

    private fun getUploadData() {
        val imageList = ArrayList<ByteArray>()
        val keyList = ArrayList<String>()
        // The query result may be null; a null result and an empty result are both treated as
        // nothing to upload.
        val unSyncTaskInputExecutionFiles = taskInputExecutionFileDao.getBy(3, storeId)

        var uploadNeeded = false
        if ((unSyncTaskInputExecutionFiles?.size ?: 0) > 0) {
            uploadNeeded = true
            unSyncTaskInputExecutionFiles?.let { fileList ->
                fileList.forEach { file ->
                    if (file.isRemoved.not()) {
                        // A missing path or an unreadable image yields null bytes, and such an
                        // entry is left out of both lists.
                        val bitmap = file.filePath?.let { getBitmap(it) }
                        val bytes = bitmap?.let { convertImageToByte(it) }
                        // images and keys are paired by index, so a key is only kept with its image
                        if (bytes != null) {
                            imageList.add(bytes)
                            keyList.add(file.key)
                        }
                        // Only the compressed bytes are kept, so each decoded bitmap's pixel
                        // memory is released before the next file is read.
                        bitmap?.recycle()
                    }
                }
            }
        }

        // Rows that are all marked removed still set uploadNeeded, but then reach uploadData with
        // an empty image list, which returns at once.
        if (uploadNeeded.not()) return

        uploadData(Pair(imageList, keyList))
    }

    /**
     * Index 0 of both lists must belong to the same file. Each call handles only the head and
     * recurses on the tail. Example: three images upload [0], then a two-item sublist, then a
     * one-item list, which recurses with an empty image list and stops.
     */
    internal fun uploadData(pair: Pair<List<ByteArray>, List<String>>) {
        // An empty image list ends the recursion.
        if (pair.first.isEmpty()) return

        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), pair.first[0])

        // A new uploader service is built from the current credentials on every call while a
        // context exists, replacing the shared checklistService.
        if (context != null) {
            checklistService = ChecklistService.createUploader(
                context,
                authToken,
                tenantId,
                baseUrl,
                appInstanceId
            )
        }

        val call = checklistService.upload(requestFile, storeId)

        // The entry moves from upload to uploading before the request is queued; every callback
        // branch below moves it out of uploading again.
        changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.upload(context), SyncEntity.uploading(context))
        call.enqueue(object : Callback<ImageUploadResponse> {
            // A network failure returns the entry to upload so a later pass can retry it, then
            // continues with the next image.
            override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
                changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.uploading(context), SyncEntity.upload(context))
                if (pair.first.size == 1) {
                    uploadData(Pair(emptyList(), pair.second))
                } else {
                    uploadData(
                        Pair(
                            pair.first.subList(1, pair.first.size),
                            pair.second.subList(1, pair.second.size)
                        )
                    )
                }
            }

            override fun onResponse(
                call: Call<ImageUploadResponse>,
                response: Response<ImageUploadResponse>
            ) {
                // Only a successful HTTP response whose body reports the status "success" counts
                // as uploaded; every other outcome restores the upload state and moves on.
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        if (responseBody.status == "success") {
                            // notSynced marks that the image is on the server but the record
                            // linking it still has to be synced.
                            changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.uploading(context), SyncEntity.notSynced(context))
                            runOnIoThread {
                                // The file insert and the task input link run in one transaction,
                                // so a failure leaves neither change in place.
                                moduleDb.runInTransaction {
                                    val file = DbFile(
                                        type = "image",
                                        url = response.body()?.result?.mediaUrl,
                                        title = "Image Uploaded",
                                        description = ""
                                    )
                                    file.syncState = SyncEntity.notSynced(context)
                                    file.locationId = storeId
                                    file.createdDate = LocalDateTime.now()
                                    fileDao.insert(file)
                                    // Clearing filePath means a later getUploadData pass finds no
                                    // path for this entry and adds no image for it.
                                    if (pair.second.isNotEmpty()) {
                                        taskInputExecutionFileDao.get(
                                            pair.second[0],
                                            storeId
                                        )?.let { taskInputExecutionFile ->
                                            taskInputExecutionFile.fileKey = file.key
                                            taskInputExecutionFile.filePath = null
                                            taskInputExecutionFileDao.update(taskInputExecutionFile)
                                        }
                                    }
                                }
                            }

                            // The next upload is started here without waiting for the database
                            // transaction above to finish.
                            if (pair.first.size == 1) {
                                uploadData(Pair(emptyList(), pair.second))
                            } else {
                                uploadData(
                                    Pair(
                                        pair.first.subList(1, pair.first.size),
                                        pair.second.subList(1, pair.second.size)
                                    )
                                )
                            }
                        } else {
                            // The server answered but did not report success; the entry goes back
                            // to upload for a later attempt.
                            changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.uploading(context), SyncEntity.upload(context))
                            Log.i("Checklist Upload", "Checklist upload ended with error")
                            if (pair.first.size == 1) {
                                uploadData(Pair(emptyList(), pair.second))
                            } else {
                                uploadData(
                                    Pair(
                                        pair.first.subList(1, pair.first.size),
                                        pair.second.subList(1, pair.second.size)
                                    )
                                )
                            }
                        }
                    } else {
                        // An empty body is handled like a failed upload.
                        changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.uploading(context), SyncEntity.upload(context))
                        Log.i("Checklist Upload", "Checklist upload ended with an empty response")
                        // Dropping one item from each list gives the same tail as the sublist
                        // calls in the other branches and also ends with an empty list after the
                        // last image.
                        uploadData(Pair(pair.first.drop(1), pair.second.drop(1)))
                    }
                } else {
                    // A non-2xx HTTP status restores the upload state and continues with the
                    // remaining images.
                    changeTaskInputExecutionFilesSyncState(pair.second[0], SyncEntity.uploading(context), SyncEntity.upload(context))
                    Log.i("Checklist Upload", "Checklist upload ended with error lmao")
                    if (pair.first.size == 1) {
                        uploadData(Pair(emptyList(), pair.second))
                    } else {
                        uploadData(
                            Pair(
                                pair.first.subList(1, pair.first.size),
                                pair.second.subList(1, pair.second.size)
                            )
                        )
                    }
                }
            }
        })
    }

    fun convertImageToByte(bitmap: Bitmap): ByteArray? {
        var data: ByteArray? = null
        try {
            val baos = ByteArrayOutputStream()
            // Quality 40 trades image detail for smaller uploads. The result is null only if the
            // catch runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos)
            data = baos.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Any failure, such as a missing file, is printed and returns null, and callers then skip that
     * image.
     */
    fun getBitmap(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val f = File(path)
            val bmOptions = BitmapFactory.Options()
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            val inputStream: FileInputStream = FileInputStream(f)
            // use closes the stream even if decoding throws; decodeStream itself returns null for
            // data it cannot decode.
            inputStream.use {
                bitmap = BitmapFactory.decodeStream(it, null, bmOptions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Unlike convertImageToByte, this compresses at quality 70 and has no catch.
     */
    fun getBytesFromBitmap(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
        return stream.toByteArray()
    }

    private fun getImageBytes(inputStream: FileInputStream?): ByteArray {
        val byteBuffer = ByteArrayOutputStream()

        val buffer = ByteArray(1024)
        var len = 0
        while (inputStream?.read(buffer) != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Entry point for a full pass. It returns at once, and both reading and the later uploads
     * complete asynchronously.
     */
    fun upload() {
        Log.i("Checklist Upload", "Checklist upload started")
        runOnIoThread {
            getUploadData()
        }
    }
}
