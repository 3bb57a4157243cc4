/*
 * Uploads the captured photos and videos of checklist task inputs for the current storeId to the
 * backend, one file at a time. upload() stores the callbacks, getUploadData() loads the candidate
 * rows and keeps those not removed whose file still exists, and startUploading() hands a snapshot
 * of them to uploadMedia() in a coroutine. Each successful upload moves the row from the upload
 * sync state to notSynced, inserts a File row with the returned URL and replaces the row's local
 * path with that file's key. When the loop finishes, the captured directories are deleted only if
 * no sent upload failed.
 */
package com.bridabex.checklist.service.retrofit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.integration.UtilitiesProvider
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.ChecklistLog
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.MediaUtilities
import com.bridabex.checklist.utilities.getExtensionFromUrl
import com.bridabex.checklist.utilities.identifyingMediaType

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * For plugin, Plugin must use this class to upload the checklist inputs and media info to Checklist backend.
 */

class UploadManager private constructor(internal val context: Context, private val checklistDatabase: ChecklistDatabase, private val sessionProvider: SessionProvider, private val environment: ChecklistEnvironment, private val utilitiesProvider: UtilitiesProvider, internal var storeId: String) {

    /**
     * Replaced on every upload() call; when null, logForChecklist does nothing.
     */
    var checklistLoggingCallback : ((ChecklistLog) -> Unit)? = null
    /**
     * Also replaced by upload(), so on the singleton a second call redirects the reports of a loop
     * that is still running.
     */
    var checklistUploadCallback: ((Boolean) -> Unit)? = null
    /**
     * Written by the background query in getUploadData and read in its callback.
     */
    private var listTaskInputExecutionFiles: List<TaskInputExecutionFile>? = null
    internal val fileDao =  checklistDatabase.fileDao()
    private val taskExecutionDao = checklistDatabase.executionDao()
    internal val taskInputExecutionFileDao = checklistDatabase.taskInputExecutionFileDao()
    /**
     * Shared mutable list, cleared at the start of each upload pass and read by startUploading.
     */
    private val uploadMediaEntityList = ArrayList<UploadMediaEntity>()
    /**
     * The upload loop runs on Main, and each file's work is moved to bgDispatcher.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val bgDispatcher = Dispatchers.IO
//  Handler for all errors and log them to console.
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        // Reads checklistUploadCallback when the failure happens, so it reports to the most
        // recently registered caller.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            checklistUploadCallback?.invoke(false)
        }

    }

    companion object{

        @Volatile private var INSTANCE : UploadManager? = null

        /**
         * Double-checked locking on the volatile INSTANCE. After the first call the arguments are
         * ignored and the existing instance is returned, with the storeId it took from
         * sessionProvider at creation unless changeStoreId changed it.
         */
        fun getInstance(context: Context, checklistDatabase: ChecklistDatabase, environment: ChecklistEnvironment, sessionProvider: SessionProvider, utilitiesProvider: UtilitiesProvider) : UploadManager{
//          Returns existing instance or creates a new instance of UploadManager
            return INSTANCE ?: synchronized(this)
            {
                INSTANCE ?: run {
                    val storeId = sessionProvider.storeId
                    UploadManager(context,checklistDatabase,sessionProvider,environment,utilitiesProvider,storeId).also { INSTANCE = it }
                }
            }
        }
    }

    /**
     * Pairs a row key with its local media path for one upload.
     */
    internal class UploadMediaEntity(val taskInputExecutionFileKey : String, val mediaFilePath : String)

    /**
     * The DAO call is given both the expected old state and the new state, scoped to the current
     * storeId.
     */
    private fun changeTaskInputExecutionFilesSyncState(key : String, from: Int, to: Int){
//      This method will change the sync state of the current taskInputExecutionFile
        ChecklistUtilities.doInBackground{
            taskInputExecutionFileDao.updateSingle(key, from, to,storeId)
        }
    }

    private fun convertImageToByte(bitmap: Bitmap) : ByteArray? {
//      This method will change the bitmap of image to byte array of specific compress format
        var imgbyte : ByteArray? = null
        try {
            val stream = ByteArrayOutputStream()
            // Quality 40 on the 0 to 100 JPEG scale, so every image is re-encoded as a smaller
            // JPEG whatever its original format.
            bitmap.compress(Bitmap.CompressFormat.JPEG,40,stream)
            imgbyte = stream.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return imgbyte
    }

    /**
     * Loads the entire file into memory. A missing or unreadable file gives null, and uploadMedia
     * then sends nothing for it.
     */
    private fun convertVideoToByte(videoPath : String) : ByteArray?{
//        Reads the whole video file into a byte array
        var imgbyte : ByteArray? = null
        val file = File(videoPath)
        try {
            imgbyte = file.readBytes()
        } catch (e: FileNotFoundException) {
            System.out.println("File Not Found.")
            e.printStackTrace()
        } catch (e: IOException) {
            System.out.println("Error Reading The File.")
            e.printStackTrace()
        }
        return imgbyte
    }

    private fun deleteMediaDirectories(){
//      This method will delete captured and compressed directories
        logForChecklist("Deleting compressed and captured directories to save space","")
        // Whether the SD card is available is checked at deletion time.
        MediaUtilities.deleteCapturedDirectory(context = context,isSdCardAvailable = utilitiesProvider.isSdCardAvailable(context))
    }

    private fun getBitmap(path : String) : Bitmap?{
//      This method return bitmap of image for provided path
        val f : File
        var b : Bitmap? = null
        try {
            f = File(path)
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // The stream is closed by use. An undecodable file yields null from decodeStream, and
            // any exception is printed and also yields null.
            b = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e : Exception){
            e.printStackTrace()
        }
        return b
    }

    private fun getUploadData(){
        //      This method will fetch the media files to upload from database
        logForChecklist("Getting upload data","")
        ChecklistUtilities.doInBackgroundWithCallback({
            // Loads the rows the DAO returns for state 3 and the current storeId.
            listTaskInputExecutionFiles = taskInputExecutionFileDao.getBy(3,storeId)
        })
        {
            // When the background step reports anything but true, nothing is logged and
            // checklistUploadCallback is never invoked.
            when (it) {
                true -> {
                    // A null list fails this test and falls through to the else branch, where
                    // fileCount is 0, so null and empty lists both report false.
                    if (listTaskInputExecutionFiles != null && listTaskInputExecutionFiles!!.isEmpty()) {
                        checklistUploadCallback?.invoke(false)
                        logForChecklist("There are no new media to be uploaded","")
                    }
                    else {
                        uploadMediaEntityList.clear()
                        val fileCount = listTaskInputExecutionFiles?.size ?: 0
                        if (fileCount > 0) {
                            listTaskInputExecutionFiles?.let { taskInputExecutionFiles ->
                                for (i in taskInputExecutionFiles) {
                                    run {
                                        // Only rows with isRemoved equal to false are kept. A null
                                        // filePath becomes "", which never exists, so that row is
                                        // skipped.
                                        if (i.isRemoved == false) {
                                            val mediaFilePath = i.filePath ?: ""
                                            if (File(mediaFilePath).exists()) {
                                                uploadMediaEntityList.add(UploadMediaEntity(taskInputExecutionFileKey = i.key, mediaFilePath = i.filePath ?: ""))
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs even when every row was filtered out; startUploading then
                            // reports that there is nothing to upload.
                            startUploading()
                        } else {
                            checklistUploadCallback?.invoke(false)
                            logForChecklist("There are no new media to be uploaded","")
                        }
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Each entry is tagged "Checklist upload", with additionalInfo usually carrying the row key.
     */
    private fun logForChecklist(msg : String, additionalInfo : String, singleLine: Boolean = false){
//        This method used for log operation in Checklist plugin
        checklistLoggingCallback?.invoke(ChecklistLog(msg, "Checklist upload", additionalInfo,singleLine))
    }

    private fun startUploading(){
//      This method will start uploading the media to Checklist Backend
        if (uploadMediaEntityList.isEmpty()){
            checklistUploadCallback?.invoke(false)
            logForChecklist("There are no media to be uploaded","")
            return
        }
         logForChecklist("Starting the upload of ${uploadMediaEntityList.size} medias","")
        // Snapshot, so a later upload() that clears the shared list cannot change the loop already
        // running.
        val uploadEntities = uploadMediaEntityList.toList()
        uiScope.launch(handler) {
            // looping in main thread
            var allUploaded = true
            for (uploadEntity in uploadEntities) {
                // Awaited at once, so files go strictly one after another. If uploadMedia throws,
                // for example from a network failure in execute(), await rethrows, the loop stops,
                // the handler reports false, and the directories are kept.
                val generateKeyAsync = uiScope.async(bgDispatcher) {
                    //do some work in background thread and wait for execution
                    uploadMedia(uploadEntity)
                }
                if (generateKeyAsync.await() != 0) allUploaded = false
            }
            // This is reached only after every upload has returned, including those that were
            // skipped after a failed response. The directories are kept if any upload failed.
            if (allUploaded) deleteMediaDirectories()
            // On this path the callback is always given false, whether or not every file
            // succeeded.
            checklistUploadCallback?.invoke(false)
        }

    }

    fun upload(isUploading : (Boolean) -> Unit,checklistLogCallback: ((ChecklistLog) -> Unit)? = null){
//      This method can be used by Plugin to start the uploading the media to Checklist backend.
        Log.i("Checklist Upload","Checklist upload started")
        // Callbacks must be set before getUploadData, because its results are reported through
        // them.
        checklistLoggingCallback = checklistLogCallback
        checklistUploadCallback = isUploading
        getUploadData()
    }

    internal suspend fun uploadMedia(uploadMediaEntity: UploadMediaEntity) : Int{
        var mediaUrl : String? = null
        var result = 0
        val path = uploadMediaEntity.mediaFilePath
        logForChecklist("Uploading $path","[taskInputExecutionFileKey = ${uploadMediaEntity.taskInputExecutionFileKey}]")
        val mediaType = path.identifyingMediaType()
        // Videos are sent as raw bytes. Anything else is decoded and recompressed, and the bitmap
        // is recycled right after the bytes are taken.
        val imgByte: ByteArray? = if (mediaType == "VIDEO") {
            convertVideoToByte(path)
        } else {
            val bitmap = getBitmap(path)
            val bitmapVal = if (bitmap != null) convertImageToByte(bitmap) else null
            bitmap?.recycle()
            bitmapVal
        }
        // With no bytes the request is never sent, and result stays 0.
        if (imgByte != null && imgByte.isNotEmpty()) {

            val  type = if (path.isNotEmpty()) path.identifyingMediaType() else ""
            val ext = path.getExtensionFromUrl()
            val dynamicType = if (type == "VIDEO") "video" else "image"
            // Example: "a.png" gives "image/png" for the uploader, while the body is typed
            // image/jpeg. "v.mp4" gives "video/mp4" for both.
            val encodingString = "$dynamicType/$ext"
            /* Here we are mapping the file properties to request body.
              encodingString contains file type and the extension; jpg is sent as jpeg.
              Images are re-encoded as JPEG, so their body is sent as image/jpeg.
              */
            val requestBody = RequestBody.create((if (dynamicType == "image") "image/jpeg" else encodingString).replace("jpg","jpeg",false).toMediaType(), imgByte)

//            Upload imgByte and get retrofit response
            val uploader =
                ChecklistService.createUploader(context,encodingString, storeId,environment,sessionProvider)
            // Blocking Retrofit call, acceptable here because uploadMedia runs on bgDispatcher.
            val call = uploader.upload(requestBody).execute()
            // A response was received, so the result is a failure unless the body confirms success
            // below.
            result = 1
            if (call.isSuccessful) {
                // HTTP success alone is not enough: the body must be present with status
                // "success".
                val imageUploadResponse = call.body() as ImageUploadResponse?
                if (imageUploadResponse != null && imageUploadResponse.status == "success") {
                    result = 0
                    // The state moves from upload to notSynced only if the row is still in the
                    // upload state.
                    changeTaskInputExecutionFilesSyncState(uploadMediaEntity.taskInputExecutionFileKey,SyncEntity.upload(context),SyncEntity.notSynced(
                        context
                    ))
                    logForChecklist("Uploading Complete","[taskInputExecutionFileKey = ${uploadMediaEntity.taskInputExecutionFileKey}]")
                    // Runs through ChecklistUtilities.doInBackground, and mediaUrl is read from
                    // the response inside it.
                    ChecklistUtilities.doInBackground{
                        mediaUrl = imageUploadResponse.result?.mediaUrl
                        val tie = taskInputExecutionFileDao.get(uploadMediaEntity.taskInputExecutionFileKey,storeId)
                        val fileDescription = if (type == "VIDEO") "Video" else "Image"
                        val fileDate = fileDescription + " Uploaded"
                        // Named "Image Uploaded" or "Video Uploaded", copying mappedVersion from
                        // the execution row and tagged with storeId.
                        val file = com.bridabex.checklist.persistence.database.entity.File(type = dynamicType, url = mediaUrl, name = fileDate, updatedBy = null)
                        file.mappedVersion = tie?.mappedVersion
                        file.syncState = SyncEntity.notSynced(context)
                        file.locationId = storeId
                        file.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                        fileDao.insert(file)
                        // The execution row now points at the new File by key, and its local path
                        // is cleared. A missing row leaves only the File insert.
                        if (tie != null){
                            tie.fileKey = file.key
                            tie.filePath = null
                            taskInputExecutionFileDao.update(tie)
                        }
                    }

                }
            } else {
                // Also reached for non-2xx responses; the row keeps its state, so it is fetched
                // again on the next pass.
                logForChecklist("Uploading Failed, skipping file for now...","[taskInputExecutionFileKey = ${uploadMediaEntity.taskInputExecutionFileKey}]")
            }

        }
        // The result is 1 when a sent upload did not succeed, otherwise 0.
        return result
    }

    /**
     * Null is ignored. Later DAO calls and uploads read storeId at each use, so they pick up the
     * change.
     */
    fun changeStoreId(mStoreId : String?){
        if (mStoreId != null)
            storeId = mStoreId
    }

    /**
     * Without a ChecklistModule instance this returns false.
     */
    fun isUploadNecessary() : Boolean{
        val context = ChecklistModule.instance
        if (context != null) {
            val storedRepeatRefreshDate = context.preferences.getChecklistRefreshDateOrDefault()
            // A stored value that LocalDateTime.parse cannot read throws here instead of
            // returning.
            val repeatRefreshDate = LocalDateTime.parse(storedRepeatRefreshDate)
            val currentDate = LocalDateTime.now(ZoneOffset.UTC)
            // toDays truncates, so 23h59m gives 0 (false) and 24h gives 1 (true). A stored date in
            // the future gives a negative count and false.
            val days = Duration.between(repeatRefreshDate,currentDate).toDays()
            return (days >= 1)
        }
        return false
    }
}
