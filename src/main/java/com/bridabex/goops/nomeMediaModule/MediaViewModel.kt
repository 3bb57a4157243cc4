/*
 * Holds the Compose-observable state for a media browsing screen: tenants, a category tree, the
 * filtered media list and a summary line. populateMedia loads every media row for the store into
 * loadedMedia, resolves tenants and hands them to applyTenants. applyTenants selects the first
 * tenant by name and calls createTree. createTree builds the tree on the IO dispatcher, sets
 * expansion, style and depth, and picks a category, then updateCategoryNameAndMediaItems filters
 * loadedMedia and rebuilds the summary. Search input reruns createTree after a debounce, and each
 * tree build posts TreeLoadingEvent and then TreeReadyEvent to events.
 */
package com.bridabex.goops.nomeMediaModule

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SyncCallback
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import com.bridabex.goops.PluralResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.nomeMediaModule.usecases.GetCategoryTreeUseCase
import com.bridabex.goops.nomeMediaModule.usecases.GetMediaItemsUseCase
import com.bridabex.goops.nomeMediaModule.usecases.GetTenantsListUseCase
import com.bridabex.goops.nomeMediaModule.usecases.StoreNumberInput
import com.bridabex.goops.service.MediaCacheDownloader
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import tree.MediaTreeNode
import treeview.TreeLabelResolver
import treeview.TreeNodeStyle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaItem

class MediaViewModel @Inject constructor(
    val repository: NeoMediaRepository,
    val categoryTreeUseCase: GetCategoryTreeUseCase,
    val mediaItemsUseCase: GetMediaItemsUseCase,
    val tenantsListUseCase: GetTenantsListUseCase,
    private val mainDao: MainDao,
) : ViewModel() {

    // ── Backing state ─────────────────────────────────────────────────────────
    var searchInput   : String          by mutableStateOf("")
    var isLoading     : Boolean         by mutableStateOf(false)
    var mediaItems    : List<MediaItem> by mutableStateOf(emptyList())
    var categoryName  : String          by mutableStateOf("")
    /**
     * An empty value means no category is chosen. createTree fills it only while it is empty, so a
     * category the user picked survives tree rebuilds.
     */
    var categoryId: String by mutableStateOf("")
    var summaryText   : String          by mutableStateOf("")
    var treeExpanded  : Boolean         by mutableStateOf(true)
    var categoryTree  : List<MediaTreeNode> by mutableStateOf(emptyList())
    var noTenants     : Boolean         by mutableStateOf(false)

    /**
     * Set to true by triggerSync.
     */
    var syncing = false
    /**
     * Written with setValue from viewModelScope coroutines, which run on the main dispatcher;
     * setValue requires the main thread.
     */
    val events = MutableLiveData<Any>()

    private var searchPattern = ""   // LIKE pattern built from the query
    private var searchQuery = ""   // raw query passed to mediaItemsUseCase
    private var selectedTenant: Tenant? = null
    private var syncListener: SyncCallback? = null

    /**
     * Read once when the view model is constructed; every repository and use-case call below uses
     * this value.
     */
    private val accountId        : String = AppSettings.storeNumber
    private val tenants = mutableListOf<Tenant>()
    /**
     * All media for the store, replaced wholesale by populateMedia. findCategoryInTree and
     * filterMediaItems both read it.
     */
    private val loadedMedia = ArrayList<NomeMedia>()
    /**
     * Second value returned by categoryTreeUseCase; it is passed on to filterMediaItems.
     */
    private var isSearchActive = false
    private var searchJob      : Job? = null
    private val searchDelayMs  : Long = 450L   // debounce threshold

    // ── Tree building ─────────────────────────────────────────────────────────

    private fun createTree() {
        // Before applyTenants has selected a tenant, no tree is built.
        val tenant = selectedTenant ?: return
        val tenantId = tenant.tenantId?.lowercase()
        viewModelScope.launch {
            // The use case returns a pair: the root nodes and whether the current search input is
            // active.
            val (tree, active) = withContext(Dispatchers.IO) {
                categoryTreeUseCase(accountId, tenantId, searchInput)
            }
            isSearchActive = active
            events.setValue(TreeLoadingEvent())

            // Apply initial expand state
            val collapseCategories = AppSettings.getValueForKey("SETTINGS_COLLAPSE_CATEGORIES_MEDIA", SubWayApplication.getAppContext()) as OptionSetFromPortalStatus
            // If the collapse setting is not enabled, every root collapses. Otherwise a root
            // expands only when its data is a NomeMediaCategory with isExpanded true. The cast
            // above throws if the setting holds another type.
            tree.forEach { root ->
                if( !collapseCategories.isEnabled){
                    root.collapse()
                }else{
                    val category = root.data as? NomeMediaCategory
                    if (category?.isExpanded == true) root.expand()
                }
                root.applySelection(TreeNodeStyle())
                // Numbers levels from the roots: root 0, child 1, grandchild 2.
                root.assignDepth(0)
            }

            // Auto-select relevant category
            val relevantCategory = findCategoryInTree(tree)
            // Example: if a loaded media item has mediaCategoryId "c7" and root B's child has id
            // "c7", that child's category id becomes the selection unless an earlier root or child
            // also matched.
            if (categoryId.isEmpty()) categoryId = relevantCategory?.id ?: ""
            // The tree is published before TreeReadyEvent, and the name and items refresh after
            // it, so observers see the new tree first.
            categoryTree = tree
            events.setValue(TreeReadyEvent())
            updateCategoryNameAndMediaItems()
        }
    }

    private fun updateCategoryNameAndMediaItems() {
        viewModelScope.launch {
            val category = repository.getCategoryById(categoryId)
            // Tablets use the stored category name directly. Phones prefer the tree's resolved
            // label, then the stored name, then an empty string.
            categoryName = if(SubWayApplication.isTablet){
                category?.name ?: ""
            }else {
                TreeLabelResolver.resolveLabel(categoryId, categoryTree)
                    ?: category?.name
                            ?: ""
            }
            mediaItems = withContext(Dispatchers.IO) {
                // Filtering runs on IO over the in-memory loadedMedia, using the raw query and the
                // flag from the last tree build.
                mediaItemsUseCase.filterMediaItems(categoryId, searchQuery, isSearchActive , loadedMedia)
            }
            // Must follow the mediaItems assignment, because the summary counts that list.
            buildSummaryText()
        }
    }

    private fun buildSummaryText() {
        val ctx = SubWayApplication.appContext
        val imageCount = mediaItems.count { it.type == "IMAGE" }
        val videoCount = mediaItems.count { it.type == "VIDEO" }
        // Types outside these four are counted nowhere. For example, 3 IMAGE, 0 VIDEO and 2 PDF
        // items give two parts: the image plural for 3 and the files plural for 2.
        val fileCount = mediaItems.count { it.type == "PDF" || it.type == "NOT_SUPPORTED" }
        val parts = mutableListOf<String>()

        if (imageCount > 0)
            parts.add("$imageCount ${ctx.resources.getQuantityString(PluralResources.media_module_items_type_image, imageCount)}")
        if (videoCount > 0)
            parts.add("$videoCount ${ctx.resources.getQuantityString(PluralResources.media_module_items_type_video, videoCount)}")
        if (fileCount > 0)
            parts.add("$fileCount ${ctx.resources.getQuantityString(PluralResources.media_module_items_type_files, fileCount)}")

        // Parts are joined with ", ". When every count is zero, the no-items string is shown
        // instead.
        summaryText = if (parts.isEmpty()){
            ctx.getString(StringResources2.media_search_no_items_found)
        } else parts.joinToString(", ")
    }

    // ── Tree helpers ──────────────────────────────────────────────────────────

    private fun MediaTreeNode.assignDepth(depth: Int) {
        this.depth = depth
        children.forEach { it.assignDepth(depth + 1) }
    }

    private fun MediaTreeNode.applySelection(style: TreeNodeStyle) {
        // Each node gets its own copy with isSelected set, so marking one node as a parent does
        // not change its siblings' style objects. The unmodified style is passed down for the
        // children to copy.
        val selectedColor = style.copy().apply { isSelected = true }
        this.style = selectedColor
        if (children.isNotEmpty()) {
            // Only nodes with children get isParent; leaves keep the copied default.
            this.style?.isParent = true
            children.forEach { it.applySelection(style) }
        }
    }

    private fun findCategoryInTree(tree: List<MediaTreeNode>): NomeMediaCategory? {
        // Category ids that have at least one loaded media item.
        val mediaCategoryIds = loadedMedia.map { it.mediaCategoryId }.toSet()
        tree.forEach { root ->
            if (root.data.containsCategoryId(mediaCategoryIds)) return root.data as NomeMediaCategory
            root.children.firstOrNull { it.data.containsCategoryId(mediaCategoryIds) }?.let {
                return it.data as NomeMediaCategory
            }
        }
        return null
    }

    /**
     * False for null data or data that is not a NomeMediaCategory.
     */
    private fun Any?.containsCategoryId(ids: Set<Any?>) =
        this is NomeMediaCategory && ids.contains(this.id)

    // ── Debounced search ──────────────────────────────────────────────────────


    private fun restartSearchDebounce() {
        // Each keystroke cancels the pending rebuild, so only input that stays unchanged for 450
        // ms reaches createTree. Typing "a" then "ab" within that window builds the tree once, for
        // "ab".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(searchDelayMs)
            createTree()
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun updateSearchQuery(mQuery: String) {
        // The field state updates immediately; the tree and items refresh only after the debounce.
        searchInput = mQuery
        searchPattern = if (mQuery.isNotEmpty()) "%$mQuery%" else ""
        searchQuery = mQuery
        restartSearchDebounce()
    }

    fun setSyncListener(mSyncListener: SyncCallback) {
        syncListener = mSyncListener
    }

    fun toggleTreeExpanded() { treeExpanded = !treeExpanded }

    fun applyTenants(mTenants: List<Tenant>, pullFromRemote: Boolean = false) {
        tenants.clear()
        // Names are ordered with compareValues, which places a null name before any non-null one.
        tenants.addAll(mTenants.sortedWith(TenantNameComparator()))

        if (tenants.isEmpty()) {
            clearMediaItems()
            noTenants = true
            // populateMedia passes afterSync here, so an empty result that arrived after a sync
            // does not ask the listener to sync again.
            if(!pullFromRemote){
                syncListener?.onSyncTriggered(true)
            }
        } else {
            noTenants = false
            // The first tenant in name order; the other tenants stay in the list but are not
            // selected here.
            selectedTenant = tenants.getOrNull(0)
            createTree()
        }
    }

    private fun clearMediaItems() {
        mediaItems = emptyList()
    }

    fun createMediaReport(context: Context, mediaItem: MediaItem) {
        viewModelScope.launch {
            repository.syncMedia(context, mediaItem)
            val fileLength = repository.getMediaItemLength(mediaItem.id.toString())
            val cached = repository.getMediaFile(context, mediaItem.id, fileLength)
            if (cached == null) {
                // A null bulk service gives null == false, which blocks the download. A null
                // single-file service gives null != true, which allows it. A download starts only
                // when the file is not cached and no download is running.
                if (SubWayApplication.downloadMediaFilesService?.hasPending() == false &&
                    SubWayApplication.downloadSingleMediaFilesService?.isDownloading() != true) {
                    startMediaDownload(context, mediaItem)
                }
            }
        }
    }

    fun startMediaDownload(context: Context, mediaItem: MediaItem?) {
        val downloader = MediaCacheDownloader(context, mediaItem?.filePath, mediaItem?.id)
        // Stored app-wide so a later createMediaReport sees isDownloading and does not start a
        // second single download.
        SubWayApplication.downloadSingleMediaFilesService = downloader
        downloader.startDownload()
    }

    /**
     * Video items get a loader that can decode frames. Other items get a crossfading loader with
     * memory and disk caching turned off. Each call builds a new loader.
     */
    fun buildVideoOrImageRequest(context: Context, mediaItem: MediaItem): ImageLoader =
        if (mediaItem.type == "VIDEO") {
            ImageLoader.Builder(context).components(ComponentRegistry.Builder().add(VideoFrameDecoder.Factory()).build()).build()
        } else {
            ImageLoader.Builder(context).crossfade(true)
                .memoryCachePolicy(CachePolicy.DISABLED).diskCachePolicy(CachePolicy.DISABLED).build()
        }

    /**
     * PDF and unsupported items get no thumbnail. Other items request the frame at 2.5 s
     * (2,500,000 microseconds), which only frame decoding uses.
     */
    fun buildThumbnailRequest(context: Context, mediaItem: MediaItem): ImageRequest? =
        when (mediaItem.type) {
            "PDF", "NOT_SUPPORTED" -> null
            else -> {
                ImageRequest.Builder(context).data(mediaItem.filePath).videoFrameMicros(2_500_000L)
                    .build()
            }
        }

    fun selectCategory(categoryId: String) {
        // this. is needed because the parameter shadows the property.
        this.categoryId = categoryId
        updateCategoryNameAndMediaItems()
    }

    fun populateMedia(context: Context, afterSync: Boolean = false){
        viewModelScope.launch {
            val media = withContext(Dispatchers.IO) {
                repository.getAllMedia(accountId)
            }
            // The list is emptied as the results arrive, so media from an earlier or overlapping
            // call is not kept twice.
            loadedMedia.clear()
            loadedMedia.addAll(media)

            if(AppFlavor.isSubOps()){
                val subTenant = ArrayList<Tenant>()
                // One flavor always uses a single tenant built from string resources. It passes
                // false for pullFromRemote, which matters only when the list is empty.
                subTenant.add(Tenant( context.getString(StringResources2.subway_tenant_id), context.getString(StringResources2.subway), 0))
                applyTenants(subTenant, false)
            }
            else{
                val remoteTenants = tenantsListUseCase.findTenantsForStore(StoreNumberInput(accountId))
                // afterSync becomes pullFromRemote, which controls whether an empty tenant list
                // requests a sync.
                applyTenants(remoteTenants, afterSync)
            }
        }
    }

    fun triggerSync() {
        // Set before notifying the listener, then a sync alarm is scheduled if one is overdue.
        syncing = true
        syncListener?.onSyncTriggered(true)
        SyncAlarmScheduler.scheduleIfOverdue()
    }

    private class TenantNameComparator : Comparator<Tenant> {
        override fun compare(o1: Tenant, o2: Tenant) =
            compareValues(o1.name, o2.name)
    }

    sealed class ViewEvent
    class TreeReadyEvent : ViewEvent()
    class TreeLoadingEvent : ViewEvent()
}
