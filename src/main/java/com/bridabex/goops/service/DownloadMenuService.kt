/*
 * Downloads the missing images of ingredients, recipes, products and extras listed in the local
 * database into media storage, as a started service built on a Fetch download queue. onCreate
 * checks free space, sets up Fetch with one download at a time in its own namespace, and opens the
 * database. onStartCommand runs fetchFiles, which deletes stale files and then queues a request
 * for each item that has no file yet. filesToDownload is the state shared between enqueueing and
 * the Fetch callbacks. Completed, cancelled and failed downloads each leave that list, and stop
 * runs once it is empty.
 */
package com.bridabex.goops.service

import android.app.LauncherActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.bridabex.accuops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.service.models.DownloadItem
import com.bridabex.goops.utilities.getFileExtension
import com.bridabex.goops.utilities.eventbus.EventBus
import com.bridabex.goops.utilities.eventbus.events.DownloadEvent
import com.bridabex.media.utilities.MediaStorage
import java.io.File

/**
 * Acts as its own FetchListener, so every download callback in the namespace lands here.
 */
class DownloadMenuService : Service(), FetchListener {

    /**
     * Set in onCreate from AppSettings; it picks both the storage directory and which free-space
     * threshold applies.
     */
    private var saveOnSdCard = false
    private var diskThreshold: Float = 0.0f
    /**
     * Stays null when onCreate stops early for lack of space, which is why every use goes through
     * a null check.
     */
    private var menuFetchInstance: Fetch? = null
    /**
     * Counts renamed completed downloads for the life of the service.
     */
    private var nbDownloadedFiles = 0
    private var notificationManager: NotificationManager? = null
    private var appDatabase: AppDatabase? = null
    private val channelId = "LabellingChanel"
    private val channelName = "OPS"
    private var description = "Updating ops data..."
    private val fetchMenuImagesDownloadNameSpace = "fetchMenuImagesDownloadNameSpace"
    /**
     * The same id is used by startForeground and by cancel in removeNotification.
     */
    private val notificationID = 9900
    /**
     * With a limit of 1, queued images download one after another.
     */
    private val downloadConcurrentLimit = 1
    /**
     * Holds the items queued in Fetch. Item ids equal the file names given in getRequestList, so
     * callbacks find items by file name.
     */
    private val filesToDownload = ArrayList<DownloadItem>()


    /**
     * Channels exist only from Android O, and this must run before createNotification builds a
     * notification on channelId.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            channel.description = description
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            this.notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Cleanup runs first, so the existence check below sees storage after removed items and
     * nameless files are gone.
     */
    private fun fetchFiles()
    {
        removeCorruptedFiles()
        removeDeletedItems()

        val fileList = ArrayList<DownloadItem>()
        // If appDatabase is null, each query gives null and its loop below adds nothing.
        val ingredients = this.appDatabase?.nomeIngredientDao()?.getImages()
        val recipes = this.appDatabase?.nomeRecipeDao()?.getImages()
        val products = this.appDatabase?.nomeItemDao()?.getImages()
        val extras = this.appDatabase?.nomeExtraDao()?.getImages()

        //Add ingredients
        ingredients?.forEach {
            // Rows with no id or an empty URL cannot name or locate a file, so they are skipped.
            if(it.id != null && it.imageUrl != null && it.imageUrl.isNotEmpty()) {
               fileList.add(DownloadItem(it.id, it.imageUrl))
            }
        }

        //Add recipes
        recipes?.forEach {
            if(it.id != null && it.imageUrl != null && it.imageUrl.isNotEmpty()) {
                fileList.add(DownloadItem(it.id, it.imageUrl))
            }
        }

        //Add recipes
        recipes?.forEach {
            if(it.id != null && it.imageUrl != null && it.imageUrl.isNotEmpty()) {
                fileList.add(DownloadItem(it.id, it.imageUrl))
            }
        }

        //Add products
        products?.forEach {
            if(it.id != null && it.imageUrl != null && it.imageUrl.isNotEmpty()) {
                fileList.add(DownloadItem(it.id, it.imageUrl))
            }
        }

        //Add extras
        extras?.forEach {
            if(it.id != null && it.imageUrl != null && it.imageUrl.isNotEmpty()) {
                fileList.add(DownloadItem(it.id, it.imageUrl))
            }
        }

        // An item is queued only when no file exists under its id, and the contains check keeps it
        // from being added to the list twice.
        fileList.forEach {
            val file = MediaStorage.getFile(this, it.id)
            if(file == null || !file.exists()) {
                if(!this.filesToDownload.contains(it)){
                    this.filesToDownload.add(it)
                }
            }
        }

        // Nothing is missing, so the service ends without contacting Fetch.
        if(this.filesToDownload.isEmpty()) {
            stop()
            return
        }

        val requests = this.getRequestList(this.filesToDownload)
        // The callback holds one error per request. Any error other than NONE stops the whole
        // service and cancels the other requests too.
        menuFetchInstance?.enqueue(requests.toList(), object : Func<List<Pair<Request, Error>>> {
            override fun call(result: List<Pair<Request, Error>>) {
                val hasError = result.any { request ->
                    request.second != Error.NONE
                }
                if (hasError) {
                    //Stop service if this request fails
                    stop()
                }
            }
        })
    }

    /**
     * Deletes files whose name has nothing before the last dot. For example ".png" gives "" and is
     * deleted, while "42.png" gives "42" and is kept.
     */
    private fun removeCorruptedFiles()
    {
        val files = MediaStorage.getFiles(this)
        files.forEach {
            val fileNameWithoutExtension = it.name.substringBeforeLast(".")
            if (fileNameWithoutExtension.isEmpty()) {
                it.delete()
            }
        }
    }

    /**
     * Each DAO returns the ids of removed rows, and the file stored under each id is deleted if
     * MediaStorage finds it.
     */
    private fun removeDeletedItems()
    {
        val nonAvailableItems = ArrayList<String>()
        val deletedIngredients = this.appDatabase?.nomeIngredientDao()?.getRemovedItems() ?: ArrayList()
        val deletedRecipes = this.appDatabase?.nomeRecipeDao()?.getRemovedItems() ?: ArrayList()
        val deletedItem = this.appDatabase?.nomeItemDao()?.getRemovedItems() ?: ArrayList()
        val deletedExtra = this.appDatabase?.nomeExtraDao()?.getRemovedItems() ?: ArrayList()

        nonAvailableItems.addAll(deletedIngredients)
        nonAvailableItems.addAll(deletedRecipes)

        nonAvailableItems.addAll(deletedItem)
        nonAvailableItems.addAll(deletedExtra)

        nonAvailableItems.forEach {
            val file = MediaStorage.getFile(this, it)
            file?.delete()
        }
    }

    private fun removeNotification() {
        this.notificationManager?.cancel(this.notificationID)
    }

    /**
     *
     * Methods that stop the service and release data
     *
     */
    private fun stop() {
        // The guard skips the Fetch cleanup when onCreate stopped before creating the instance or
        // when it is already closed. stopSelf still runs in both cases.
        if (menuFetchInstance != null && !menuFetchInstance!!.isClosed) {
            try {
                menuFetchInstance?.cancelAll()
                // The listener is removed before the deletions, so this service does not react to
                // its own cleanup through finishItem.
                menuFetchInstance?.removeListener(this)
                // Clears records of downloads that never completed from this namespace, so they do
                // not pile up across runs.
                menuFetchInstance?.deleteAllWithStatus(Status.CANCELLED)
                menuFetchInstance?.deleteAllWithStatus(Status.PAUSED)
                menuFetchInstance?.deleteAllWithStatus(Status.FAILED)
                menuFetchInstance?.deleteAllWithStatus(Status.REMOVED)
                menuFetchInstance?.deleteAllWithStatus(Status.DELETED)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        stopSelf()
    }


    /**
     *
     * File listener callbacks
     *
     */
    override fun onAdded(download: Download) {

    }

    /**
     * A cancelled download is treated as finished so the list can still empty and end the service.
     */
    override fun onCancelled(download: Download) {
        finishItem(download)
    }

    override fun onCompleted(download: Download) {
            val bus = EventBus.getInstance()
            // One DownloadEvent is posted per completed file.
            bus?.post(DownloadEvent())

            val file = File(download.file)
            // Files are saved under the bare item id (see getRequestList). The extension is taken
            // from the matching item's URL and added once the download ends. For example, if
            // getFileExtension gives "png", file "42" becomes "42.png".
            val fileName = this.filesToDownload.firstOrNull { it.id == file.name }?.url?.getFileExtension()
            file.renameTo(File("${download.file}.$fileName"))

            nbDownloadedFiles += 1
            // Each finished item leaves the list. A download that ends in error or is cancelled
            // leaves it too, and the service stops once the list is empty.
            finishItem(download)
    }

    /**
     * Removes every queued item whose id equals the downloaded file's name. For example, a path
     * ending in "/42" removes the items with id "42". The service stops when none are left.
     */
    private fun finishItem(download: Download) {
        val name = File(download.file).name
        this.filesToDownload.removeAll { it.id == name }
        if (this.filesToDownload.isEmpty()) {
            stop()
        }
    }

    override fun onDeleted(download: Download) {

    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

    }

    /**
     * A failed download only leaves the list. It is not retried and the file is not renamed.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        finishItem(download)
    }

    override fun onPaused(download: Download) {

    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

    }

    override fun onRemoved(download: Download) {

    }

    override fun onResumed(download: Download) {

    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {

    }

    override fun onWaitingNetwork(download: Download) {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A mediaFilesLocation value of 1 selects the SD card.
        this.saveOnSdCard = AppSettings.mediaFilesLocation == 1
        this.diskThreshold = if(saveOnSdCard) AppSettings.getSdCardThreshold() else AppSettings.getInternalStorageThreshold()

        //Check storage space before starting
        if(MediaStorage.isStorageInsufficient(applicationContext, saveOnSdCard, diskThreshold))
        {
            // Leaves menuFetchInstance and appDatabase null, so later calls in fetchFiles do
            // nothing.
            stop()
            return
        }

        val fetchBuilder = FetchConfiguration.Builder(this)
        fetchBuilder.setDownloadConcurrentLimit(downloadConcurrentLimit)
        fetchBuilder.setNamespace(fetchMenuImagesDownloadNameSpace)
        fetchBuilder.enableLogging(false)
        // Fetch is told not to check for existing files. fetchFiles decides what to download
        // through MediaStorage instead.
        fetchBuilder.enableFileExistChecks(false)
        val fetchConfiguration = fetchBuilder.build()
        MediaStorage.createDirectory(this, saveOnSdCard)

        // The namespace keeps these downloads apart from any other Fetch instance in the app.
        menuFetchInstance = Fetch.getInstance(fetchConfiguration)
        menuFetchInstance?.addListener(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below O this stays null, so the notification calls are skipped there.
            this.notificationManager = getSystemService(NotificationManager::class.java)
        }
        this.appDatabase = AppDatabase.getAppDatabase(this)
    }

    override fun onDestroy() {
        // Closing Fetch here releases the instance even when stop did not run, for example when
        // the system destroys the service.
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            removeNotification()
        }
        if (menuFetchInstance != null && !menuFetchInstance!!.isClosed) {
            menuFetchInstance?.close()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // fetchFiles runs before the notification exists, so an early stop there still reaches
        // createNotification afterwards.
        super.onStartCommand(intent, flags, startId)
        fetchFiles()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            createNotification()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, and
        // the next run happens only on a new start.
        return START_NOT_STICKY
    }

    /**
     * startForeground keeps the service in the foreground while downloads run, under
     * notificationID, and onDestroy cancels that same id.
     */
    private fun createNotification() {

        val notificationIntent = Intent(this, LauncherActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentText(description)
        val notification = builder.build()

        startForeground(notificationID, notification)
    }

    /**
     * Builds one request per item. The target path is the directory plus "/" plus the bare id, for
     * example "/dir/42", with no extension until onCompleted adds one.
     */
    private fun getRequestList(items: ArrayList<DownloadItem>): List<Request> {
        val requestList = mutableListOf<Request>()
        for (item in items) {

            val fullPath =  MediaStorage.getDirectory(this, saveOnSdCard) + "/" + item.id
            val request = Request(item.url, fullPath)

            request.priority = Priority.HIGH
            request.networkType = NetworkType.ALL
            // REPLACE_EXISTING lets an item queued again replace its earlier request instead of
            // failing as a duplicate.
            request.enqueueAction = EnqueueAction.REPLACE_EXISTING
            requestList.add(request)
        }
        return requestList
    }
}
