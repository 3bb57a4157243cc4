/*
 * Backs a paged browser over pricing and labeling database records: the user picks one of seven
 * record kinds, types search text and steps through pages of ten rows. State lives in Compose
 * mutableStateOf holders, so a composable that reads a value recomposes when a setter changes it.
 * getCurrentColumns drives loading. It matches the selected option, runs that option's loader,
 * which asks the current PricingGate session's repository for a total count and one page of rows,
 * and then returns the header list for that kind. The UI then renders each row with cellValue,
 * which dispatches to a per-entity mapper whose column indexes line up with those headers. Set the
 * option, page and search text before calling getCurrentColumns, because the loaders read them at
 * call time.
 */
package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.bridabex.goops.pricing.PricingGate
import com.bridabex.pricing.database.entities.labeling.PricingLabelFont
import com.bridabex.pricing.database.entities.labeling.PricingLabelSize
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.products.PricingCustomField
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.database.entities.products.PricingProductCustomField

class PricingSearchViewModel : ViewModel() {
    private val labelsOption = "Labels"
    private val labelSizesOption = "Label Sizes"
    private val labelFontsOption = "Label Fonts"
    private val productsOption  = "Products"
    private val pricesOption  = "Prices"
    private val customFieldsOption  = "Custom Fields"
    private val productCustomFieldsOption  = "Product's Custom Fields"

    /**
     * Order sets the default: the first entry, Labels, is what selectedOption starts with. Option
     * strings are compared by value in every when and if chain below, so renaming a constant
     * changes both the displayed choice and the matching.
     */
    private val options = listOf(labelsOption, labelSizesOption, labelFontsOption, productsOption, pricesOption, customFieldsOption, productCustomFieldsOption)
    /**
     * Rows per page. It is passed to every paged query, and nextPage uses it to decide whether
     * another page exists.
     */
    private val pageSize = 10

    private val selectedOption = mutableStateOf(options[0])
    /**
     * Zero-based page index. Only nextPage and previousPage keep it within bounds; setPage stores
     * any value unchecked.
     */
    private val page = mutableStateOf(0)
    /**
     * Held as Long to match the repository totals that nextPage compares against.
     */
    private val totalCount = mutableStateOf(0L)
    private val loading = mutableStateOf(false)
    /**
     * Null until the first load runs, so the UI can tell "never loaded" from an empty result.
     * Loaders set a non-null list, which is empty when there is no session.
     */
    private val items = mutableStateOf<List<Any>?>(null)
    private val searchText = mutableStateOf("")

    /**
     * A plain field, not observable state, so changing it does not trigger recomposition. Nothing
     * in this class reads it except getLastQuery.
     */
    private var lastQuery = ""

    fun getOptions(): List<String> {
        return options
    }

    fun getPage(): Int {
        return page.value
    }

    fun getSelectedOption(): String {
        return selectedOption.value
    }

    fun getSearchText(): String {
        return searchText.value
    }

    fun getItems(): List<Any>? {
        return items.value
    }

    fun getTotalCount(): Long {
        return totalCount.value
    }

    fun isLoading(): Boolean {
        return loading.value
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setTotalCount(value: Long) {
        totalCount.value = value
    }

    fun setItems(list: List<Any>) {
        items.value = list
    }

    fun setSearchText(text: String) {
        searchText.value = text
    }

    fun setSelectedOption(option: String) {
        selectedOption.value = option
    }

    fun setPage(page: Int) {
        this.page.value = page
    }

    /**
     * True for exactly the four options whose loaders forward the current loading flag to their
     * count and page queries. Fonts, prices and product custom fields are queried by search text
     * only.
     */
    fun isFilterable(): Boolean {
        val option = getSelectedOption()
        return option == labelsOption || option == labelSizesOption || option == productsOption || option == customFieldsOption
    }

    /**
     * Moves forward only when rows remain past the current page. With 25 rows on page 1,
     * 10*2=20<25, so it moves to page 2; on page 2, 30<25 fails and the page stays. With a total
     * of 0 it never moves. It does not reload; the next getCurrentColumns call fetches the new
     * page.
     */
    fun nextPage() {
        val currentPage = getPage()
        if (pageSize * (currentPage + 1) < getTotalCount()) {
            setPage(currentPage + 1)
        }
    }

    /**
     * Stops at page 0, so repeated calls never make the index negative; like nextPage, it only
     * changes the index and leaves fetching to getCurrentColumns.
     */
    fun previousPage() {
        val currentPage = getPage()
        if (currentPage > 0) {
            setPage(currentPage - 1)
        }
    }

    /**
     * Takes the option as an argument instead of reading selectedOption, so a hint can be built
     * for any choice. A string not in the options list yields an empty hint.
     */
    fun getSearchHint(selectedOption: String): String {
        return if (selectedOption == labelsOption || selectedOption == labelSizesOption || selectedOption == labelFontsOption || selectedOption == customFieldsOption) {
            "Search by\nKey or Name"
        } else if (selectedOption == productsOption){
            "Search by\nKey, Caption or Barcode"
        } else if (selectedOption == productCustomFieldsOption){
            "Search by\nKey or Product Key"
        } else if (selectedOption == pricesOption){
            "Search by\nProduct Key"
        } else ""

    }

    fun getLastQuery(): String {
        return lastQuery
    }

    fun setLastQuery(query: String) {
        lastQuery = query
    }

    /**
     * Every loader has the same shape: count first, then one page, each through its own
     * getPricingSession lookup. A null session or repository turns into a count of 0 and an empty
     * list. The page index, not a row offset, is passed along with pageSize, and the search text
     * and loading flag are read at call time.
     */
    private fun loadLabels() {
        setTotalCount(PricingGate.getPricingSession()?.printJobRepository?.countLabels(getSearchText(), isLoading()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.printJobRepository?.searchLabelsPaged(getPage().toLong(), pageSize.toLong(), getSearchText(), isLoading()) ?: emptyList())
    }

    private fun loadProducts() {
        setTotalCount(PricingGate.getPricingSession()?.scanJobRepository?.countProducts(getSearchText(), isLoading()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.scanJobRepository?.findProductsPage(getPage().toLong(), pageSize.toLong(), getSearchText(), isLoading()) ?: emptyList())
    }

    /**
     * No loading flag is passed here, which matches isFilterable returning false for prices.
     */
    private fun loadPrices() {
        setTotalCount(PricingGate.getPricingSession()?.scanJobRepository?.countPrices(getSearchText()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.scanJobRepository?.findPricesPage(getPage().toLong(), pageSize.toLong(), getSearchText()) ?: emptyList())
    }

    private fun loadLabelSizes() {
        setTotalCount(PricingGate.getPricingSession()?.printJobRepository?.countLabelSizes(getSearchText(), isLoading()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.printJobRepository?.searchLabelSizesPaged(getPage().toLong(), pageSize.toLong(), getSearchText(), isLoading()) ?: emptyList())
    }

    private fun loadLabelFonts() {
        setTotalCount(PricingGate.getPricingSession()?.printJobRepository?.countFonts(getSearchText()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.printJobRepository?.searchFontsPaged(getPage().toLong(), pageSize.toLong(), getSearchText()) ?: emptyList())
    }

    private fun loadCustomFields() {
        setTotalCount(PricingGate.getPricingSession()?.scanJobRepository?.countCustomFields(getSearchText(), isLoading()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.scanJobRepository?.findCustomFieldsPage(getPage().toLong(), pageSize.toLong(), getSearchText(), isLoading()) ?: emptyList())
    }

    private fun loadProductCustomFields() {
        setTotalCount(PricingGate.getPricingSession()?.scanJobRepository?.countProductCustomFieldsMatching(getSearchText()) ?: 0L)
        setItems(PricingGate.getPricingSession()?.scanJobRepository?.findProductCustomFieldsPage(getPage().toLong(), pageSize.toLong(), getSearchText()) ?: emptyList())
    }

    /**
     * Header lists are positional: the entry at index n names the value the matching mapper
     * returns for column n. Adding or moving a header needs the same change in its mapper below.
     */
    private val labelColumns = listOf("ID", "Key", "Name", "URL", "Image URL", "Label Size Key", "Is Continuous", "Commission RFID", "Is Removed", "Number Of Attempts", "Is Label Downloaded", "JSON", "Available For Remote Printing", "RFID Settings")

    private val labelSizeColumns = listOf("ID", "Key", "Name", "Width", "Height", "Display Width", "Display Height", "Display Width mm", "Display Height mm", "Store Number", "Tenant Id", "Is Removed", "Is RFID", "Display Name mm", "Type")

    private val labelFontColumns = listOf("ID", "Key", "Display Name", "Regular Font Name", "Regular Font URL", "Regular Number Of Attempts", "Is Regular Downloaded", "Bold Font Name", "Bold Font URL", "Bold Number Of Attempts", "Is Bold Downloaded", "Italic Font Name", "Italic Font URL", "Italic Number Of Attempts", "Is Italic Downloaded", "Bold Italic Font Name", "Bold Italic Font URL", "Bold Italic Number Of Attempts", "Is Bold Italic Downloaded", "Android Settings")

    private val productColumns = listOf("ID", "Key", "Description", "Caption", "Size", "Barcode", "Sku", "Color", "Department", "Is Removed")

    private val priceColumns = listOf("ID", "Product Key", "Current Price", "Original Price", "Currency", "Discount Rate", "Start Date", "End Date", "Order", "Best Price")

    private val customFieldColumns = listOf("ID", "Key", "Name", "Type Id", "Is Removed")

    private val productCustomFieldColumns = listOf("ID", "Key", "Value", "Product Key")

    // Loads the current page for the selected option and returns its column headers.
    fun getCurrentColumns(): List<String> {
        // Loading runs synchronously on the calling thread before the headers are returned. An
        // option outside the list returns no headers and leaves items, count and page untouched.
        return when (getSelectedOption()) {
            labelsOption -> { loadLabels(); labelColumns }
            labelSizesOption -> { loadLabelSizes(); labelSizeColumns }
            labelFontsOption -> { loadLabelFonts(); labelFontColumns }
            productsOption -> { loadProducts(); productColumns }
            pricesOption -> { loadPrices(); priceColumns }
            customFieldsOption -> { loadCustomFields(); customFieldColumns }
            productCustomFieldsOption -> { loadProductCustomFields(); productCustomFieldColumns }
            else -> emptyList()
        }
    }

    /**
     * Dispatches on each row's runtime type, so a list that mixes entity kinds still renders. A
     * String row is shown as itself in every column, and null or any other type shows a dash.
     */
    fun cellValue(obj: Any?, colIndex: Int): String = when (obj) {
        is PricingLabelTemplate -> labelTemplateValue(obj, colIndex)
        is PricingLabelSize     -> labelSizeValue(obj, colIndex)
        is PricingLabelFont     -> labelFontValue(obj, colIndex)
        is com.bridabex.pricing.database.entities.products.PricingProduct       -> productValue(obj, colIndex)
        is com.bridabex.pricing.database.entities.products.PricingPrice         -> priceValue(obj, colIndex)
        is com.bridabex.pricing.database.entities.products.PricingCustomField   -> customFieldValue(obj, colIndex)
        is com.bridabex.pricing.database.entities.products.PricingProductCustomField -> productCustomFieldValue(obj, colIndex)
        is String -> obj
        else -> "-"
    }

    /**
     * Maps a column index to text for a label template. Nullable fields become an empty string,
     * and an index past the last column also yields an empty string instead of throwing.
     */
    private fun labelTemplateValue(t: PricingLabelTemplate, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.name ?: ""; 3 -> t.url ?: ""
        4 -> t.imageUrl ?: ""; 5 -> t.labelSizeKey ?: ""; 6 -> t.isContinuous?.toString() ?: ""
        7 -> t.commissionRFID?.toString() ?: ""; 8 -> t.isRemoved?.toString() ?: ""
        9 -> t.numberOfAttempts?.toString() ?: ""; 10 -> t.isLabelDownloaded?.toString() ?: ""
        11 -> t.json ?: ""; 12 -> t.isAvailableForRemotePrinting?.toString() ?: ""
        13 -> t.rfidSettings?.toString() ?: ""; else -> ""
    }


    private fun labelSizeValue(t: PricingLabelSize, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.name ?: ""; 3 -> t.width?.toString() ?: ""
        4 -> t.height?.toString() ?: ""; 5 -> t.displayWidth?.toString() ?: ""
        6 -> t.displayHeight?.toString() ?: ""; 7 -> t.displayWidthMm?.toString() ?: ""
        8 -> t.displayHeightMm?.toString() ?: ""; 9 -> t.storeNumber ?: ""
        10 -> t.tenantId ?: ""; 11 -> t.isRemoved?.toString() ?: ""
        12 -> t.isRfid?.toString() ?: ""; 13 -> t.displayNameMm ?: ""
        14 -> t.type?.toString() ?: ""; else -> ""
    }

    /**
     * Fonts have four style variants, each laid out as the same block of four columns: name, URL,
     * attempt count and downloaded flag.
     */
    private fun labelFontValue(t: PricingLabelFont, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.displayName ?: ""
        3 -> t.regularFontName ?: ""; 4 -> t.regularFontURL ?: ""
        5 -> t.regularNumberOfAttempts?.toString() ?: ""; 6 -> t.isRegularDownloaded?.toString() ?: ""
        7 -> t.boldFontName ?: ""; 8 -> t.boldFontURL ?: ""
        9 -> t.boldNumberOfAttempts?.toString() ?: ""; 10 -> t.isBoldDownloaded?.toString() ?: ""
        11 -> t.italicFontName ?: ""; 12 -> t.italicFontURL ?: ""
        13 -> t.italicNumberOfAttempts?.toString() ?: ""; 14 -> t.isItalicDownloaded?.toString() ?: ""
        15 -> t.boldItalicFontName ?: ""; 16 -> t.boldItalicFontURL ?: ""
        17 -> t.boldItalicNumberOfAttempts?.toString() ?: ""; 18 -> t.isBoldItalicDownloaded?.toString() ?: ""
        // Android settings are read but always shown as an empty cell
        19 -> t.androidSettings?.let{}.let{""}; else -> ""
    }

    private fun productValue(t: PricingProduct, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.description ?: ""
        3 -> t.caption ?: ""; 4 -> t.size ?: ""; 5 -> t.barcode ?: ""
        6 -> t.sku ?: ""; 7 -> t.color ?: ""; 8 -> t.department ?: ""
        9 -> t.isRemoved?.toString() ?: ""; else -> ""
    }

    /**
     * Dates are returned as their stored strings and numbers use their default toString form, so
     * no currency or date formatting happens here.
     */
    private fun priceValue(t: PricingPrice, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.productKey ?: ""
        2 -> t.currentPrice?.toString() ?: ""; 3 -> t.originalPrice?.toString() ?: ""
        4 -> t.currencyId ?: ""; 5 -> t.discountRate?.toString() ?: ""
        6 -> t.startDate ?: ""; 7 -> t.endDate ?: ""
        8 -> t.order?.toString() ?: ""; 9 -> t.bestPrice?.toString() ?: ""
        10 -> t.outletPrice?.toString() ?: ""; else -> ""
    }

    private fun customFieldValue(t: PricingCustomField, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.name ?: ""
        3 -> t.typeId?.toString() ?: ""; 4 -> t.isRemoved?.toString() ?: ""; else -> ""
    }

    /**
     * Maps a column index to text for a product custom field; as in every mapper, obId is a
     * non-null value and is always converted to text.
     */
    private fun productCustomFieldValue(t: PricingProductCustomField, i: Int) = when(i) {
        0 -> t.obId.toString(); 1 -> t.key ?: ""; 2 -> t.value ?: ""
        3 -> t.productKey; else -> ""
    }
}
