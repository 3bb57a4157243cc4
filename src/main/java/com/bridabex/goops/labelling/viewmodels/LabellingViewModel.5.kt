package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.G_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.IngredientsAllergensWithFactor
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.getGrossNetWeight
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.utilities.TerminalPreferences
import app.data.KioskRepository
import html.HtmlTags
import html.HtmlTextSplitter
import java.util.Hashtable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LabellingViewModel(val app: Application) : AndroidViewModel(app) {

    companion object

    /**
     * Only prints the stack trace. A failure sets no error state.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    val errorState: MutableState<Boolean?> = mutableStateOf(null)
    val lookupState: MutableState<Hashtable<String?, Any?>?> = mutableStateOf(null)
    private val labelState: MutableState<Any?> = mutableStateOf(null)
    var priceResult: PriceResult? = null

    var currentIngredients: String? = null
    var currentLabel: String? = null
    var allergensByPanel: LinkedHashMap<String?, IngredientsAllergensWithFactor?>? = null

    private var repository: KioskRepository? = null
    private var errorState2: G_2? = null
    private var printOptions: LabelScreenAction? = null
    private var compositionEnabled: Boolean? = null
    private val entryHeight: Float = 4f
    private var pendingItems: ArrayList<Any>? = null
    private var recipeSelections: ArrayList<RecipeSelection>? = null

    /**
     * Collects the ingredients and allergens of the selected extras and recipe selections,
     * merges items with the same id and sets the resulting ingredient and allergen texts.
     */
    private fun getSelectedIngredients(extras: ArrayList<NomeExtra>) {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            try {
                // Clear all three outputs first. The later setters run only when their map is
                // non-empty, so without this a previous selection's text would survive an empty
                // result.
                setRollRecipes(null)
                setPrimaryIngredients(null)
                setSelectedSizeId(null)

                // Reused further down: first for the language preference, later for whether the
                // text contains HTML.
                var lang: Boolean

                val ingredientsMap = LinkedHashMap<String, IngredientsAllergensWithFactor>()
                val allergensMap = LinkedHashMap<String, IngredientsAllergensWithFactor>()

                // Collecting and preparing the data
                val records =
                    collectNutritionFacts(extras).groupBy { nutritionFactItem -> nutritionFactItem.itemId }
                        .mapValues { (key, itemList) ->
                            NutritionalFactItem(
                                nutritionalPanelId = itemList.first().nutritionalPanelId,
                                itemId = key,
                                factor = itemList.sumOf { it.factor?.toDouble() ?: 0.0 }.toFloat(),
                                type = itemList.first().type,
                                netWeight = itemList.first().netWeight,
                                netWeightUom = itemList.first().netWeightUom,
                                netWeightValue = itemList.first().netWeightValue,
                                itemName = itemList.first().itemName
                            )
                        }.map {
                            // Each itemId group becomes one item. Factors are summed, with a null
                            // factor counting as 0, and every other field comes from the group's
                            // first entry. For example, factors 1.0 and 0.5 for the same itemId
                            // give 1.5.
                            it.value
                        }.sortedWith(compareBy<NutritionalFactItem> {
                            // sortedWith is stable, so sorting by name and then by factor gives
                            // ascending factor, with equal factors kept in name order.
                            it.itemName
                        }).sortedWith(compareBy<NutritionalFactItem> {
                            it.factor
                        })
                        .toCollection(ArrayList())
                // Only INGREDIENT, RECIPE, CONDIMENT and EXTRA items are used; other types are
                // dropped here.
                val ingredientRecords = records.filter { it.type == NutritionalFactItemType.INGREDIENT }
                val categoryName2 = ingredientRecords.map { it.itemId }
                val records2 =
                    records.filter { it.type == NutritionalFactItemType.RECIPE }
                val records3 =
                    records.filter { it.type == NutritionalFactItemType.CONDIMENT || it.type == NutritionalFactItemType.EXTRA }
                val hasComposition = checkComposition(
                    records2,
                    ingredientRecords,
                    records3
                )
                val panelDao = AppDatabase.getAppDatabase(app)
                    .nomeNutritionalPanelDao()
                // Recipes are added first. Allergen entries never use composition, whatever
                // hasComposition says.
                records2.forEach { nutritionFactItem ->
                    val panel =
                        panelDao.getNutritionalPanel(nutritionFactItem.nutritionalPanelId)
                    // A missing panel still produces an entry, with an empty string.
                    val ingredientsString = panel?.ingredients ?: ""
                    val allergensString = panel?.allergens ?: ""
                    addLabelEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = ingredientsString,
                        map = ingredientsMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = hasComposition,
                        grossNetWeight = getGrossNetWeight(nutritionFactItem)
                    )
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = allergensString,
                        map = allergensMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = false,
                        grossNetWeight = getGrossNetWeight(nutritionFactItem)
                    )
                }
                val reportColumns = ArrayList<RecipeIngredientResult?>()
                val reportRows = ArrayList<RecipeIngredientResult?>()
                // Computed after the recipe loop and before condiments. It is true only when no
                // recipe added an ingredient entry.
                val asStandard = ingredientsMap.isEmpty()

                getSelections2().filterNotNull().forEach { recipeSelection ->
                    recipeSelection.items?.forEach { recipeModel ->
                        if (recipeModel?.recipeItem != null) {
                            if (recipeModel.recipeItem is RecipeIngredientResult) {
                                val recipeIngredientResult =
                                    (recipeModel.recipeItem as RecipeIngredientResult)
                                // Uses the merged factor of the matching selected ingredient, or
                                // 1.0 when the ingredient was not selected on its own. It is
                                // stored before calculateNetWeight runs below.
                                val factor =
                                    records.firstOrNull { nutritionFactItem -> nutritionFactItem.itemId == recipeIngredientResult.ingredient?.id }?.factor
                                        ?: 1.0f
                                recipeIngredientResult.parentFactor = factor
                                reportColumns.add(recipeIngredientResult)
                                // Outside standard mode, only ingredients also selected as
                                // INGREDIENT records get label entries.
                                if (!asStandard && categoryName2.contains(recipeIngredientResult.ingredient?.id)) {
                                    reportRows.add(recipeIngredientResult)
                                }
                            }
                        }
                    }
                }

                if (!reportColumns.isNullOrEmpty()) {
                    // Every element was added from a non-null cast above, so the !! cannot fail
                    // here.
                    reportColumns.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        recipeIngredientResult!!.calculateNetWeight()
                    }

                    // One entry per ingredient, holding the summed net weight of all its occurrences
                    val distinct = ArrayList<RecipeIngredientResult>()
                    // The kept entry's calculatedNetWeightValue is replaced by the sum over all
                    // entries with the same ingredient id. For example, 20 and 30 give 50. The
                    // objects are mutated in place, so the same instances in reportRows still
                    // match at the contains check below.
                    reportColumns.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        if (!distinct.contains(recipeIngredientResult)) {
                            reportColumns.filter { c -> c?.ingredient?.id == recipeIngredientResult?.ingredient?.id }
                                .let { filteredList ->
                                    recipeIngredientResult!!.calculatedNetWeightValue =
                                        filteredList.map { recipeIngredientResult -> recipeIngredientResult!!.calculatedNetWeightValue }
                                            .sum()
                                }
                            distinct.add(recipeIngredientResult!!)
                        }
                    }

                    // The default is true, meaning printName. False selects secPrintName.
                    lang = TerminalPreferences.getInstance(app)
                        .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
                    // Roll names are taken in printName order, only for printable ingredients, and
                    // may include nulls.
                    distinct.sortWith(compareBy<RecipeIngredientResult> { it.ingredient?.printName })
                    val filterKeys = if (lang) {
                        distinct.filter { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.isPrintable == true
                        }.map { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.printName
                        }
                    } else {
                        distinct.filter { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.isPrintable == true
                        }.map { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.secPrintName
                        }
                    }
                    setRollRecipes(filterKeys.toCollection(ArrayList()))

                    // Re-sorted heaviest first by summed weight, so label entries are added in
                    // descending weight.
                    if (distinct.size > 1) {
                        distinct.sortWith(compareByDescending<RecipeIngredientResult> { it.calculatedNetWeightValue })
                    }
                    distinct.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        val panel =
                            panelDao.getNutritionalPanel(recipeIngredientResult!!.ingredient?.nutritionalPanelId)
                        val ingredientsString = panel?.ingredients ?: ""
                        val allergensString = panel?.allergens ?: ""
                        // Standard mode adds every distinct ingredient. Otherwise only those
                        // collected in reportRows are added.
                        if (asStandard) {
                            addLabelEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = ingredientsString,
                                map = ingredientsMap,
                                grossNetWeight = recipeIngredientResult.grossNetWeight
                            )
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = allergensString,
                                map = allergensMap,
                                grossNetWeight = recipeIngredientResult.grossNetWeight
                            )
                        } else if (reportRows.contains(recipeIngredientResult)) {
                            addLabelEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = ingredientsString,
                                map = ingredientsMap,
                                grossNetWeight = recipeIngredientResult.grossNetWeight
                            )
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = allergensString,
                                map = allergensMap,
                                grossNetWeight = recipeIngredientResult.grossNetWeight
                            )
                        }
                    }
                }

                // Condiments and extras are always added
                records3.forEach { nutritionFactItem ->
                    val panel =
                        panelDao.getNutritionalPanel(nutritionFactItem.nutritionalPanelId)
                    val ingredientsString = panel?.ingredients ?: ""
                    val allergensString = panel?.allergens ?: ""
                    addLabelEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = ingredientsString,
                        map = ingredientsMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = hasComposition,
                        grossNetWeight = getGrossNetWeight(nutritionFactItem)
                    )
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = allergensString,
                        map = allergensMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = false,
                        grossNetWeight = getGrossNetWeight(nutritionFactItem)
                    )
                }

                if (ingredientsMap.isNotEmpty()) {
                    // Sorted by text and then stably by factor descending: highest factor first,
                    // ties alphabetical. For example, Flour with factor 2 and Salt with factor 1
                    // give "Flour, Salt."
                    val primaryIngredients =
                        ingredientsMap.values.sortedWith(compareBy<IngredientsAllergensWithFactor> { it.ingredientsAllergens })
                            .sortedWith(compareByDescending<IngredientsAllergensWithFactor> { it.factor })
                    setPrimaryIngredients(
                        primaryIngredients.toList().map { it.ingredientsAllergens }
                            .joinToString(", ") + ".")
                }

                if (allergensMap.isNotEmpty()) {
                    // Same ordering as the ingredient text. The allergen text is stored through
                    // setSelectedSizeId.
                    val distinctMap =
                        allergensMap.values.sortedWith(compareBy<IngredientsAllergensWithFactor> { it.ingredientsAllergens })
                            .sortedWith(compareByDescending<IngredientsAllergensWithFactor> { it.factor })
                    setSelectedSizeId(distinctMap.toList().map { it.ingredientsAllergens }
                        .joinToString(", ") + ".")
                }

                // Only a combined text from several entries is post-processed. HTML goes through
                // formatHtml. Plain text is split, repeated parts are removed, and it is rejoined
                // with ", " and a final ".".
                if (ingredientsMap.size > 1) {
                    lang = HtmlTags.containsHtml(getPrimaryIngredients() ?: "")
                    if (lang) {
                        setPrimaryIngredients(formatHtml(getPrimaryIngredients() ?: ""))
                    } else {
                        HtmlTextSplitter.split(getPrimaryIngredients()).let {
                            // If splitting yields nothing, the joined text from above is kept.
                            if (it.isNotEmpty()) {
                                setPrimaryIngredients(it.distinct().joinToString(", ") + ".")
                            }
                        }
                    }
                } else {
                    getPrimaryIngredients()
                }

                // Same handling for the allergen text, read back through getSecondaryIngredients.
                if (allergensMap.size > 1) {
                    lang = HtmlTags.containsHtml(getSecondaryIngredients() ?: "")
                    if (lang) {
                        setSelectedSizeId(formatHtml(getSecondaryIngredients() ?: ""))
                    } else {
                        HtmlTextSplitter.split(getSecondaryIngredients()).let {
                            if (it.isNotEmpty()) {
                                setSelectedSizeId(it.distinct().joinToString(", ") + ".")
                            }
                        }
                    }
                } else {
                    getSecondaryIngredients()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Rethrowing passes the failure to exceptionHandler, so the trace is printed
                // twice. Outputs set before the failure stay as they are.
                throw ex
            }
        }
    }
}
