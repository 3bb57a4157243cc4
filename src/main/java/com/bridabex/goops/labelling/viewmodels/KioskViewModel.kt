package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.composeUI.menu.LanguageMenuItem
import com.bridabex.goops.composeUI.menu.MenuItem2
import com.bridabex.goops.composeUI.menu.MenuItem3
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.kiosk.NomeConfigPresetResult
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.database.kiosk.result.CategoryResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tree.MediaTreeNode

/**
 * The kiosk screen's state: the store's menus, the categories of the selected menu and the items
 * and config presets of the selected category, filtered by the search query; the overflow menu
 * (languages of the menu, batch printing) and the events the kiosk fragment acts on.
 */
class KioskViewModel(app: Application) : AndroidViewModel(app) {

    private val database: AppDatabase get() = AppDatabase.getAppDatabase(getApplication())
    private val storeNumber: String get() = DemoModeManager.getStoreNumber(getApplication()) ?: ""

    private val events = MutableLiveData<LabelingEvent>()
    val liveData: LiveData<LabelingEvent> get() = events

    val menus = mutableStateListOf<NomeMenu>()
    @get:JvmName("selectedMenu") @set:JvmName("selectedMenu")
    private var menu by mutableStateOf<NomeMenu?>(null)
    var menuName by mutableStateOf("")
        private set

    val categories = mutableStateListOf<CategoryResult>()
    var selectedCategory by mutableStateOf<CategoryResult?>(null)
        private set
    var categoryName by mutableStateOf("")
        private set
    val selectedCategoryId: String? get() = selectedCategory?.category?.id

    /** Grid entries: ItemResult and NomeConfigPresetResult. */
    val displayItems = mutableStateListOf<Any>()
    val items: List<NomeItem?> get() = displayItems.mapNotNull { (it as? ItemResult)?.item }
    val tenantId: String? get() = menu?.tenantId

    private var query = ""
    private var refreshJob: Job? = null
    var isLoading by mutableStateOf(false)
        private set
    private val searchVisible = mutableStateOf(false)
    val isSearchVisible: Boolean get() = searchVisible.value
    var keyboardType by mutableStateOf(KeyboardType.Text)
        private set
    private val connected = mutableStateOf(true)
    private val clockText = mutableStateOf("")

    val treeItems = mutableStateListOf<MediaTreeNode>()
    // The store's locations (main store and sub-locations) for the tablet's store drop-down.
    private val stores = mutableStateListOf<NomeStore>()
    val sectionTitle: String? get() = menuName

    fun getMenu(): NomeMenu? = menu

    fun setMenu(selected: NomeMenu) {
        menu = selected
        menuName = selected.toString()
        query = ""
        refreshItems()
    }

    fun setCategory(category: CategoryResult) {
        selectedCategory = category
        categoryName = category.getText()
        refreshItems(query = query)
    }

    /** The tablet's category sidebar: the categories, the selected one's id and name. */
    fun getSidebarItems(): List<Any> = categories

    fun getSidebarSelection(): String? = selectedCategoryId

    fun getSidebarHighlight(): String = categoryName

    fun selectSidebarItem(categoryId: String) {
        categories.firstOrNull { it.category?.id == categoryId }?.let { setCategory(it) }
    }

    fun applySearch(text: String) {
        refreshItems(query = text)
    }

    /**
     * Reloads menus, categories and the items of the selected category, keeping the selected menu
     * and category while they still exist; showLoading marks the screen busy until it is done.
     */
    fun refreshItems(showLoading: Boolean = false, query: String = "") {
        this.query = query
        if (showLoading) isLoading = true
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { load(query) }
            menus.clear()
            menus.addAll(loaded.menus)
            menu = loaded.menu
            menuName = loaded.menu?.toString() ?: ""
            categories.clear()
            categories.addAll(loaded.categories)
            selectedCategory = loaded.category
            categoryName = loaded.category?.getText() ?: ""
            displayItems.clear()
            displayItems.addAll(loaded.entries)
            stores.clear()
            stores.addAll(withContext(Dispatchers.IO) { database.nomeStoreDao().getStores(storeNumber) })
            isLoading = false
        }
    }

    private class Loaded(
        val menus: List<NomeMenu>, val menu: NomeMenu?, val categories: List<CategoryResult>,
        val category: CategoryResult?, val entries: List<Any>
    )

    private fun load(query: String): Loaded {
        val menus = database.nomeMenuDao().getMenus(storeNumber)
        val menu = menus.firstOrNull { it.id == menu?.id } ?: menus.firstOrNull()
            ?: return Loaded(menus, null, emptyList(), null, emptyList())
        val categories = database.nomeCategoryDao().getCategories(menu.id)
        val category = categories.firstOrNull { it.category?.id == selectedCategoryId } ?: categories.firstOrNull()
        val categoryId = category?.category?.id
            ?: return Loaded(menus, menu, categories, null, emptyList())
        val entries = ArrayList<Any>()
        if (query.isEmpty()) {
            entries.addAll(database.nomeItemDao().getItems(categoryId, menu.id))
            entries.addAll(database.nomeConfigPresetDao().getAllConfigPresets(storeNumber, menu.id, categoryId))
        } else {
            // The searches bind their LIKE pattern as given, so the query is wrapped to match anywhere in a name.
            val pattern = "%$query%"
            val found = if (SubWayApplication.primaryLanguageSelected) {
                database.nomeItemDao().searchItem(categoryId, pattern, menu.id)
            } else {
                database.nomeItemDao().searchItemSecLanguage(categoryId, pattern, menu.id)
            }
            entries.addAll(found)
            entries.addAll(database.nomeConfigPresetDao().searchConfigPresets(pattern, storeNumber, menu.id, categoryId))
        }
        return Loaded(menus, menu, categories, category, entries)
    }

    fun getDisplayTitle(item: Any): String? = when (item) {
        is ItemResult -> item.item?.let {
            if (SubWayApplication.primaryLanguageSelected || it.secDisplayName.isNullOrEmpty()) it.displayName else it.secDisplayName
        }
        is NomeConfigPresetResult -> item.configPreset?.name
        else -> null
    }

    fun getDisplayImageUrl(item: Any): String? = when (item) {
        is ItemResult -> item.item?.imageUrl
        is NomeConfigPresetResult -> item.configPreset?.imageUrl
        else -> null
    }

    // Titles of the shown entries without an image, and of all shown entries, trimmed; VirtualBox measures their text.
    val unimagedTitles: List<String> get() = displayItems.filter { getDisplayImageUrl(it).isNullOrEmpty() }.mapNotNull { getDisplayTitle(it)?.trim() }
    val displayTitles: List<String> get() = displayItems.mapNotNull { getDisplayTitle(it)?.trim() }

    // The grid's columns: the menu's column count, 4 (the timer grid's default) when it has none.
    val columnCount: Int get() = menu?.nbOfColumns ?: 4

    // The grid's text sizes, measured by VirtualBox from the titles above.
    val spacing = KioskSpacing()

    fun setFirstItemColor(size: TextUnit) { spacing.first = size }
    fun setSecondItemColor(size: TextUnit) { spacing.second = size }
    fun setThirdItemColor(size: TextUnit) { spacing.third = size }
    fun setFourthItemColor(size: TextUnit) { spacing.fourth = size }

    fun setSearchVisible(visible: Boolean) {
        searchVisible.value = visible
    }

    /** Switches the search keyboard between letters and digits. */
    fun toggleKeyboard() {
        keyboardType = if (keyboardType == KeyboardType.Text) KeyboardType.Number else KeyboardType.Text
    }

    fun setConnected(isConnected: Boolean) {
        connected.value = isConnected
    }

    fun setClockText(text: String) {
        clockText.value = text
    }

    fun selectLanguage(language: String?) {
        events.value = LabelingEvent(LabelScreenAction.SWITCH_LANGUAGE, SwitchLanguageMetaData(language))
    }

    fun triggerSync() {
        events.value = LabelingEvent(LabelScreenAction.SYNC_TRIGGERED, SyncEventMetaData(true))
    }

    /** The overflow menu: the selected menu's languages under one parent, then batch printing. */
    fun loadItems() {
        treeItems.clear()
        val current = menu ?: return
        val languages = listOfNotNull(current.primaryLang, current.secondaryLang).filter { it.isNotEmpty() }.distinct()
        if (languages.size > 1) {
            val parent = MediaTreeNode(MenuItem3(LANGUAGE_ID, getApplication<Application>().getString(com.bridabex.goops.R.string.language)).apply { isParent = true })
            languages.forEach { code ->
                parent.addChild(MediaTreeNode(LanguageMenuItem(code, code)))
            }
            treeItems.add(parent)
        }
        treeItems.add(MediaTreeNode(MenuItem3(BATCH_PRINT_ID, getApplication<Application>().getString(com.bridabex.goops.R.string.batch_print))))
    }

    /** The tablet's options dropdown: the selected menu's languages. */
    fun getOptions(): List<MenuItem2> {
        val current = menu ?: return emptyList()
        return listOfNotNull(current.primaryLang, current.secondaryLang).filter { it.isNotEmpty() }.distinct()
            .map { LanguageMenuItem(it, it) }
    }

    /** The name of the language the labels are shown in. */
    fun getSelectedOption(): String {
        val code = if (SubWayApplication.primaryLanguageSelected) menu?.primaryLang else menu?.secondaryLang
        return code?.let { LanguageMenuItem(it, it).getDisplayText() } ?: ""
    }

    /** Batch printing needs a menu, as the overflow tree offers it only under one. */
    fun isBatchPrintVisible(): Boolean = menu != null

    fun selectItem(item: MenuItem2) = onItemSelected(item)

    fun getStores(): List<NomeStore> = stores

    /** The selected location's name; the main store's while none is selected. */
    fun getSelectedStoreName(): String =
        (stores.firstOrNull { it.id == SubWayApplication.selectedLocationId }
            ?: stores.firstOrNull { it.storeTypeId == NomeStore.STORE_TYPE_STORE_ID })?.name.orEmpty()

    /** Picking a location makes it the selected one (the labels' store details follow it). */
    fun selectItem(store: NomeStore) {
        SubWayApplication.selectedLocationId = store.id
    }

    /** The branded footer gives its room to the search bar while that is open. */
    fun isFooterHidden(): Boolean = isSearchVisible

    fun collapseParents() {
        treeItems.forEach { it.collapse() }
    }

    fun onItemSelected(item: MenuItem2) {
        when {
            item is LanguageMenuItem -> selectLanguage(item.getLanguageCode())
            item.menuId == BATCH_PRINT_ID ->
                events.value = LabelingEvent(LabelScreenAction.BATCH_PRINT, BatchPrintingMetaData(menu?.id))
        }
    }

    // A store that sets its own grid padding (setting SETTINGS_KIOSK_CUSTOM_PADDING, off by default) shows the grid
    // without waiting for the text sizes to be measured.
    fun hasCustomPadding(): Boolean =
        com.bridabex.goops.utilities.SettingsStore.getBoolean("SETTINGS_KIOSK_CUSTOM_PADDING") ?: false

    companion object {
        private const val LANGUAGE_ID = "language"
        private const val BATCH_PRINT_ID = "0"
    }
}
