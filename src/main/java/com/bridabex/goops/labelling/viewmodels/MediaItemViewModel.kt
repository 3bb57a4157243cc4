/*
 * Loads an item's media and media categories on a background IO scope and exposes them both as
 * LiveData and as Compose state. getMediasForItem fetches media from the repository and
 * deduplicates it by id into sourceMedia. It then either builds a sorted tree (tablets) or a flat
 * list with a count summary. getMediaCategories fetches categories, pulls in missing ancestors and
 * builds or flattens a category tree. toItemModels is shared by both media paths and decides per
 * record whether a local file exists; selection is resolved against mediaItems, so that list must
 * be rebuilt before selectItem runs.
 */
package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.PluralResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.database.media.dao.NomeMediaDao
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.MediaCategoryHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import media.MediaItem
import app.data.MediaCategoryRepository
import tree.MediaTreeNode

/**
 * Takes the category repository for database-backed lookups and the helper that turns flat
 * category lists into trees.
 */
class MediaItemViewModel(
    app: Application,
    private var mediaItemRepository : MediaCategoryRepository,
    val mediaDataManager : MediaCategoryHelper
)
    : AndroidViewModel(app) {

    private var application = app
    private val supervisorJob = SupervisorJob()
    /**
     * Every launch runs on Dispatchers.IO; the SupervisorJob keeps one failed load from cancelling
     * other loads started on the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    /**
     * Both LiveData fields are written with postValue because the loads that fill them run off the
     * main thread.
     */
    val categoriesLiveData = MutableLiveData<List<NomeMediaCategory>?>()
    val itemsLiveData = MutableLiveData<List<NomeMedia>?>()

    /**
     * Compose state read by the UI; summaryText is recomputed only on the non-tablet path in
     * refreshMediaItems.
     */
    var summaryText by mutableStateOf("")
    var expanded by mutableStateOf(true)
    var mediaItems by mutableStateOf<List<MediaItem>>(emptyList())
    var selectedItemId by mutableStateOf("")
    var selectedItemTitle by mutableStateOf("")

    // Tree view fields
    var relatedItems by mutableStateOf<List<MediaItem>>(emptyList())
    var groupedItems by mutableStateOf<List<MediaTreeNode>>(emptyList())

    private var storeNumber: String? = AppSettings.storeNumber

    var sourceMedia = arrayListOf<NomeMedia>()

    /**
     * True only when the media location setting equals 1; it also chooses which threshold becomes
     * columnWeight.
     */
    val compactLayout: Boolean = AppSettings.mediaFilesLocation == 1

    val columnWeight: Float =
        if(compactLayout)
             AppSettings.getSdCardThreshold()
        else  AppSettings.getInternalStorageThreshold()

    /**
     * Nullable DAO; when it is null, findMediaFile receives a null expected length.
     */
    private var mediaDao: NomeMediaDao? = AppDatabase.getAppDatabase(
        application.applicationContext).nomeMediaDao()

    /**
     * Logs failures that escape a launched coroutine; the load methods print a stack trace and
     * rethrow, so each failure is printed once there and once here.
     */
    private val exceptionHandler = CoroutineExceptionHandler { context : CoroutineContext, exception : Throwable ->
        val message = "Caught $exception with suppressed ${exception.suppressed.contentToString()}"
        println(message)
    }

    /**
     * Convert NomeMedia list to MediaItem list
     */
    private fun toItemModels(items : List<NomeMedia>?): ArrayList<MediaItem> {

        // For each NomeMedia, looks for a local copy by id and stored length; a null input list
        // yields an empty result.
        val mediaItems = ArrayList<MediaItem>()

        items?.forEach {

            val file =
                AppStorage.findMediaFile(
                    SubWayApplication.getAppContext(),
                    it.id,
                    mediaDao?.getMediaItemLength(it.id))

            val filePath = file?.absolutePath

            val mediaItem =
                if (filePath != null) {
                    val fileExtension = it.filePath?.getExtensionFromUrl()

                    val mediaType =  fileExtension?.convertToMediaType()
                    // Create the appropriate File type based on media type
                    val mediaFile: File? = when(mediaType) {

                        "IMAGE" -> File("file://${filePath}")

                        "VIDEO", "AUDIO", "PDF" -> File(filePath)

                        else -> null
                    }

                    // Only an empty type string marks this branch ONLINE; a null type still gives
                    // LOCAL.
                    MediaItem(
                        id = it.id,
                        name = it.name,
                        filePath = mediaFile?.path,
                        thumbnailPath = mediaFile?.path,
                        type = mediaType,
                        source = if (mediaType != "") "LOCAL" else "ONLINE",
                        description = it.description,
                        length = it.length
                    )

                } else {

                    val fileExtension = it.filePath?.getExtensionFromUrl()

                    // With no local copy, the item keeps the remote filePath for both path fields
                    // and is tagged ONLINE.
                    MediaItem(
                        id = it.id,
                        name = it.name,
                        filePath = it.filePath,
                        thumbnailPath = it.filePath,
                        type = fileExtension?.convertToMediaType(),
                        source = "ONLINE",
                        description = it.description,
                        length = it.length
                    )
                }
            mediaItems.add(mediaItem)
        }

        return mediaItems
    }

    /**
     * Build grouped tree items from source media for category views
     */
    private fun buildGroupedItems() {
        // mediaItems is built before sourceMedia is sorted, so the flat list keeps repository
        // order while the tree is alphabetical.
        mediaItems = this.toItemModels(sourceMedia)

        val nodes = ArrayList<MediaTreeNode>()
        // The collapse setting is read once and applied to every top-level node.
        val collapseCategoriesOption =
            AppSettings.getValueForKey("SETTINGS_COLLAPSE_CATEGORIES_MEDIA", getApplication<Application>()) as OptionSetFromPortalStatus

        // Sort media alphabetically (case-insensitive)
        if (sourceMedia.size > 1) {
            // compareValues orders null names first, e.g. null, "apple", "Banana" sort in that
            // order since names are lowercased before comparing.
            sourceMedia.sortWith { a, b ->
                compareValues(a.name?.lowercase(Locale.getDefault()), b.name?.lowercase(Locale.getDefault()))
            }
        }

        // Create top-level nodes for each media item
        sourceMedia.forEach { media ->
            val node = MediaTreeNode(media = media)
            if (collapseCategoriesOption.isEnabled) {
                node.collapse()
            }
            nodes.add(node)
        }

        // Apply depth to all nodes
        nodes.forEach { applyDepth(it, 0) }

        groupedItems = nodes

        // Auto-select first media item
        val firstMedia = sourceMedia.firstOrNull()
        // Selects the first sorted item; with no media this clears the selection to an empty id
        // and title. Unlike the flat path, the summary is not updated here.
        selectItem(firstMedia?.id)
    }

    /**
     * Rebuild the flat item list and its summary
     */
    private fun refreshMediaItems() {
        // Phone path: a flat list plus counts, without a tree or automatic selection.
        mediaItems = toItemModels(sourceMedia)
        updateResultSummary()
    }

    /**
     * Recursively apply depth to node tree
     */
    private fun applyDepth(node: MediaTreeNode, depth: Int) {
        // Depth grows by one per level: a top-level node gets 0, its children 1, grandchildren 2.
        node.depth = depth
        for (child in node.children) {
            applyDepth(child, depth + 1)
        }
    }

     fun getMediasForItem(
        itemId: String?,
        variantParentId: String?) {

        // Returns immediately; results arrive later through itemsLiveData and the Compose state
        // fields.
        scope.launch(exceptionHandler) {

            try {

                // Reads the store number fresh on every call rather than using the value stored at
                // construction.
                val storeNumber = AppSettings.storeNumber

                val medias =
                    mediaItemRepository
                        .getMediaReports(
                            itemId, variantParentId, storeNumber
                        )

                val mediaList = arrayListOf<NomeMedia>()

                // Entries that are not NomeMedia are dropped before deduplication.
                mediaList.addAll(medias.filterIsInstance<NomeMedia>())

                // distinctBy keeps the first record for each id, so the posted list and
                // sourceMedia hold the same items in the same order.
                itemsLiveData.postValue(
                    mediaList.distinctBy { it.id })
                sourceMedia = ArrayList(mediaList.distinctBy { it.id })

                // Build tree view on tablets
                if (SubWayApplication.isTablet) {
                    buildGroupedItems()
                } else {
                    refreshMediaItems()
                }

            } catch (e: Exception) {
                // After logging, the exception is rethrown so it reaches exceptionHandler; the
                // SupervisorJob keeps the scope usable for later loads.
                e.printStackTrace()
                throw e
            }
        }
    }

    fun getMediaCategories(
        storeNumber: String,
        variantParentId: String?,
        tenantId: String?,) {

        scope.launch(exceptionHandler) {

            try {

                // Null variant and tenant ids are passed as empty strings.
                val mediaCategories =
                    mediaItemRepository
                        .getCategoriesForItem2(
                            storeNumber, variantParentId.orEmpty(), tenantId.orEmpty()
                        )

                val categories = ArrayList<NomeMediaCategory>()
                categories.addAll(mediaCategories)

                // Missing ancestors are fetched before the tree is built, so the tree builder sees
                // every parent the repository can supply.
                categories.fillParentCategories()

                //Build main level categories, which have null as parentId and then build subcategories for each
                val flattenEnabled = Utilities.isFlattenEnabled()

                // Both branches build the tree from the root (null parent); the flatten setting
                // only decides whether subcategories are flattened before posting.
                if (flattenEnabled) {

                    val mediaNodeCategories =
                        mediaDataManager
                            .buildCategoryTree(
                                categories,
                                null
                            )

                    val flattenSubCategories =
                        mediaDataManager
                            .flattenSubCategories(
                                mediaNodeCategories
                            )

                    categoriesLiveData.postValue(flattenSubCategories)
                } else {

                    val nodeCategories =
                        mediaDataManager
                            .buildCategoryTree(
                                categories,
                                null
                            )

                    categoriesLiveData.postValue(nodeCategories)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Update the result summary showing counts of items by type
     */
    private fun updateResultSummary() {
        val context = SubWayApplication.getAppContext()

        var imageCount = 0
        var videoCount = 0
        var fileCount = 0

        mediaItems.forEach { item ->
            when (item.type) {
                "IMAGE" -> imageCount++
                "VIDEO" -> videoCount++
                "PDF", "NOT_SUPPORTED" -> fileCount++
            }
        }

        val parts = mutableListOf<String>()

        // getQuantityString picks the plural form from the count, and the number itself is
        // prefixed separately.
        if (imageCount > 0) {
            val imageText = context.resources.getQuantityString(
                PluralResources.media_module_items_type_image,
                imageCount
            )
            parts.add("$imageCount $imageText")
        }

        if (videoCount > 0) {
            val videoText = context.resources.getQuantityString(
                PluralResources.media_module_items_type_video,
                videoCount
            )
            parts.add("$videoCount $videoText")
        }

        if (fileCount > 0) {
            val fileText = context.resources.getQuantityString(
                PluralResources.media_module_items_type_files,
                fileCount
            )
            parts.add("$fileCount $fileText")
        }

        // With no counted items, including when only audio is present, the not-found string is
        // shown.
        summaryText = if (parts.isEmpty()) {
            context.getString(StringResources2.media_search_no_items_found)
        } else {
            parts.joinToString(", ")
        }
    }

    /**
     * Fill parent categories if they're not already in the list.
     * Added parents are checked as well, since the size is read on every pass.
     */
    private fun MutableList<NomeMediaCategory>.fillParentCategories(): MutableList<NomeMediaCategory> {

        // An index loop reads the size on every pass, so parents appended during the loop are
        // visited too and a whole ancestor chain is filled. E.g. [C] with parent B: B is fetched
        // and appended, then at i=1 B's parent A is fetched; the loop ends once added categories
        // have no parent or their parent is already present.
        var i = 0
        while (i < this.size) {
            val category = this[i]
            if (category.parentId != null) {
                if (this.firstOrNull { it.id == category.parentId } == null) {
                    // Each lookup is a synchronous repository call on the IO thread; a null result
                    // skips that parent, and a second child of the same parent finds the copy
                    // already added.
                    val parent = mediaItemRepository.getCategoryById2(category.parentId)
                    if (parent != null) {
                        this.add(parent)
                    }
                }
            }
            i++
        }

        return this
    }

    fun selectItem(itemId: String?): MediaItem? {
        // A null id clears the selection; the title comes from mediaItems, so an id not in that
        // list leaves the title empty and returns null.
        selectedItemId = itemId ?: ""
        val selected = mediaItems.find { it.id == itemId }
        selectedItemTitle = selected?.name ?: ""
        return selected
    }

    fun toggleExpanded() {
        expanded = !expanded
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine launched on scope, stopping loads still running when the
        // ViewModel is destroyed.
        supervisorJob.cancel()
    }
}
