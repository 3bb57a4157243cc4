/*
 * Keeps the device's menu item images in line with the item database. It deletes files for removed
 * or unknown images and queues downloads for missing ones on the shared menu fetch instance.
 * syncMenuImages runs both cleanup passes first, then registers this object as a listener,
 * collects items without a local file into pendingDownloads and enqueues one request per item. The
 * completion and error callbacks shrink that list. When it becomes empty, or when enqueueing
 * reports an error, stopMenuFetch cancels queued work, detaches the listener and purges entries
 * that did not succeed. Downloads are saved under a bare base name and get the URL's extension
 * when they complete.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.result.ImageResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.getFileExtension
import com.bridabex.goops.utilities.getExtensionFromUrl
import app.events.FileDeletedEvent
import hashing.FileNameHasher
import model.MenuImage
import java.io.File

/*
*use case - sync menuImages.
* */

class MenuImageDownloader(private val context: Context) : FetchListener {
    /**
     * This is fixed once at construction. When true, directory creation, request paths and the
     * free-space check use the external location with the SD-card threshold; otherwise they use
     * the internal-storage threshold.
     */
    private val cacheToExternal = AppSettings.mediaFilesLocation == 1
    private val storageLimit = if (cacheToExternal) AppSettings.getSdCardThreshold() else AppSettings.getInternalStorageThreshold()
    private var downloadedCount = 0
    /**
     * This list is shared between syncMenuImages and the fetch callbacks. An entry stays here from
     * enqueue until its download completes or fails, and emptying the list is what triggers
     * stopMenuFetch.
     */
    private val pendingDownloads = arrayListOf<MenuImage>()

    companion object {
        const val fetchMenuImagesDownloadNameSpace = "fetchMenuImagesDownloadNameSpace"
        const val downloadConcurrentLimit = 1
    }

    // call this to sync all menu images.
    fun syncMenuImages() {
        // Cleanup runs first so that the existence check below only sees files that survived both
        // passes.
        deleteEmptyFiles()
        deleteStaleImages()

        // When the storage check returns true, the sync ends here: queued work is cancelled and no
        // request is built.
        if (AppStorage.hasEnoughFreeSpace(context, cacheToExternal, storageLimit)) {
            stopMenuFetch()
            return
        }

        AppStorage.createDirectories(context, directAccess = cacheToExternal)

        // The listener is attached before anything is enqueued, so callbacks for these requests
        // reach this object; stopMenuFetch is what detaches it.
        SubWayApplication.menuFetchInstance?.addListener(this)

        //get valid menuImages from db.
        val menuImages = arrayListOf<MenuImage>()
        val database = AppDatabase.getAppDatabase(context)
        val items = database.nomeItemDao().getImages()
        items?.forEach { item ->
            if (item.id != null && item.imageUrl != null && item.imageUrl!!.isNotEmpty()) {
                val baseName = FileNameHasher.getBaseName(item.imageUrl!!)
                menuImages.add(MenuImage(item.id!!, item.imageUrl!!, baseName))
            }
        }
        //process the menuImages
        for (menuImage in menuImages) {
            // if base file exists, or the image is pending dl, we are done.
            val existingFile = AppStorage.findMenuImageFile(context, menuImage.baseName)
            // The contains check keeps a repeated sync call from queuing an item that an earlier
            // call already put in pendingDownloads.
            if (existingFile?.exists() == true || pendingDownloads.contains(menuImage)) {
                continue
            }
            pendingDownloads.add(menuImage)
        }
        //check if pending downloads are empty
        if (pendingDownloads.isEmpty()) {
            stopMenuFetch()
        } else {
            //create request for pending downloads and enqueue
            val requests = buildRequests(pendingDownloads)
            SubWayApplication.menuFetchInstance?.enqueue(requests.toList()) { requestsList ->
                onPendingListLoaded(requestsList)
            }
        }
    }

    //inspect dl list response
    private fun onPendingListLoaded(requestsList: List<Pair<Request, Error>>) {
        var contentPresent = false
        if (requestsList.isEmpty()) {
            return
        }
        for (request in requestsList) {
            // If any single request was enqueued with an error other than Error.NONE, the whole
            // batch stops. An empty response list returns early and leaves the fetch running.
            if (request.second != Error.NONE) {
                contentPresent = true
            }
        }
        if (contentPresent) stopMenuFetch()
    }

    private fun buildRequests(downloadList: ArrayList<MenuImage>): ArrayList<Request> {
        val requests = arrayListOf<Request>()
        for (downloadItem in downloadList) {
            val imageDir = AppStorage.getMenuImagesDirectory(context, cacheToExternal)
            // Files are saved under the bare base name; onCompleted appends the URL's extension once the
            // download completes.
            val filePath = "$imageDir/${downloadItem.baseName}"
            val request = Request(downloadItem.imageUrl, filePath)
            request.priority = Priority.HIGH
            request.networkType = NetworkType.ALL
            // For example, base name abc in directory D gives path D/abc. REPLACE_EXISTING makes a
            // request for the same path replace the earlier one instead of being rejected.
            request.enqueueAction = EnqueueAction.REPLACE_EXISTING
            requests.add(request)
        }
        return requests
    }

    private fun deleteEmptyFiles() {
        // delete menu image files whose name has no extension
        val files = AppStorage.listMenuImages(context)
        for (file in files) {
            val extension = file.name.getFileExtension()
            // A file with no extension was never renamed by onCompleted, so it is treated as an unfinished
            // download and removed before files are checked again.
            if (extension.isEmpty())
                file.delete()
        }
    }

    private fun deleteStaleImages() {

        //get removed items from the db
        val removedItems = arrayListOf<ImageResult>()
        removedItems.addAll(
            AppDatabase.getAppDatabase(context).nomeItemDao().getRemovedItems() ?: arrayListOf()
        )
        // delete the images of the removed items.
        for (i in removedItems) {
            val baseName = FileNameHasher.getBaseName(i.imageUrl)
            val imageFile = AppStorage.findMenuImageFile(context, baseName)
            imageFile?.delete()
        }
        //those not removed, but still present
        val images = arrayListOf<String?>()
        AppDatabase.getAppDatabase(context).nomeItemDao().getItemWithImages()?.map {
            images.add(FileNameHasher.getFileName(it.item?.imageUrl))
        }
        //delete those not in images.
        val menuImages = AppStorage.listMenuImages(context)
        for (file in menuImages) {
            // Any file in the image listing whose name matches no current item's hashed file name
            // is deleted, so this pass also catches files that the removed-items pass did not
            // reach.
            if (!images.contains(file.name)) {
                file.delete()
            }
        }
    }

    private fun stopMenuFetch() {
        // This is skipped when there is no fetch instance or it is already closed. Any exception
        // from the cancel and delete calls is printed and swallowed.
        if (SubWayApplication.menuFetchInstance != null && !SubWayApplication.menuFetchInstance!!.isClosed) {
            try {
                SubWayApplication.menuFetchInstance?.cancelAll()
                SubWayApplication.menuFetchInstance?.removeListener(this)
                SubWayApplication.menuFetchInstance?.deleteAllWithStatus(Status.CANCELLED)
                SubWayApplication.menuFetchInstance?.deleteAllWithStatus(Status.PAUSED)
                SubWayApplication.menuFetchInstance?.deleteAllWithStatus(Status.FAILED)
                SubWayApplication.menuFetchInstance?.deleteAllWithStatus(Status.REMOVED)
                SubWayApplication.menuFetchInstance?.deleteAllWithStatus(Status.DELETED)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // Files keep the bare base name until they complete, so the file name identifies the
        // failed item. It is dropped from the list and not retried.
        pendingDownloads.removeAll { it.baseName == File(download.file).name }
        if (pendingDownloads.isEmpty())
            stopMenuFetch()
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
    }

    override fun onAdded(download: Download) {}

    override fun onCancelled(download: Download) {}

    override fun onCompleted(download: Download) {
        MainBus.instance?.post(FileDeletedEvent())
        val downloadedFile = File(download.file)
        val fileName = downloadedFile.name
        val downloadItem = pendingDownloads.find { it.baseName == fileName }
        val fileExtension = downloadItem?.imageUrl?.getExtensionFromUrl()
        // For example, a download saved as D/abc whose URL yields extension E is renamed to
        // D/abc.E, so deleteEmptyFiles keeps it on later syncs.
        downloadedFile.renameTo(File("${download.file}.$fileExtension"))
        downloadedCount++
        downloadItem?.let { pendingDownloads.remove(it) }
        // When the last pending item finishes, whether by success here or by failure in onError,
        // the fetch ends.
        if (pendingDownloads.isEmpty())
            stopMenuFetch()
    }

    override fun onDeleted(download: Download) {}

    override fun onPaused(download: Download) {}

    override fun onRemoved(download: Download) {}

    override fun onResumed(download: Download) {}

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
}
