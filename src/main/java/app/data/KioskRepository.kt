/*
 * Wraps the database DAOs for kiosk items, variants, prices, recipes, nutrition panels, extras and
 * label templates, so callers never reach a DAO directly. Most methods forward their ids unchanged
 * and only replace a null DAO result with an empty list or zero. Recipe ingredients, nested
 * recipes read at a level above 1, and nutritional panels are kept per instance in HashMaps keyed
 * by recipe id, null included. Entries are never removed, so a database change after the first
 * read for an id is not seen by later calls on the same instance.
 */
package app.data

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult

class KioskRepository(private val database: AppDatabase) {
    
    /**
     * Nested-recipe rows per recipe id; only getRecipeRecipes calls with a level above 1 fill or
     * read this map.
     */
    private val recipeRecipeCache = HashMap<String?, MutableList<RecipeRecipeResult>>()
    private val recipeIngredientCache = HashMap<String?, MutableList<RecipeIngredientResult>>()
    /**
     * Holds a panel, or null, per recipe id; getNutritionalPanel2 decides when a stored entry is
     * reused.
     */
    private val nutritionalPanelCache = HashMap<String?, NomeNutritionalPanel?>()
    
    fun getVariants2(itemId: String?): List<ItemResult> {
        return database.nomeItemDao().getVariants(itemId)
    }
    
    fun getPrices2(itemId: String?): List<PriceResult> {
        // The DAO may return null here; callers always receive a list, which is empty when no
        // price rows exist.
        return database.nomeMenuItemPriceDao().getPrices(itemId) ?: ArrayList()
    }
    
    fun getPricesForItem(itemId: String?, menuNomeId: String?): List<PriceResult> {
        return database.nomeMenuItemPriceDao().getPrices(itemId, menuNomeId) ?: ArrayList()
    }
    
    fun getRecipeSizePrice(recipeId: String?, sizeId: String?): PriceResult? {
        return database.nomeItemRecipeSizeAssocDao().getPriceForRecipeSize(recipeId, sizeId)
    }
    
    fun getRecipeSizePriceNoMenu(sizeId: String?): PriceResult? {
        return database.nomeItemRecipeSizeAssocDao().getPriceForRecipeSizeNoMenu(sizeId)
    }
    
    fun getRecipeIngredients2(recipeId: String?): List<RecipeIngredientResult> {
        val cached = recipeIngredientCache[recipeId]
        if (cached != null) {
            // Cached entries are handed out as copies so callers cannot alter the cache
            return ArrayList(cached.map { it.copy() })
        }
        
        val result = database.nomeRecipeDao().getRecipeIngredients(recipeId)
        // The cache keeps its own list, so adding to or removing from the returned list leaves the
        // cached list unchanged.
        val cacheList = ArrayList(result)
        recipeIngredientCache[recipeId] = cacheList
        
        return result
    }
    
    fun getRecipeRecipes(level: Int, recipeId: String?): List<RecipeRecipeResult> {
        // Only deeper levels use the cache. Example: a level-2 call for recipe R reads the
        // database once and stores the rows; a later level-3 call for R is served from the cache,
        // while level-1 calls for R always query the database and never fill the cache.
        if (level > 1) {
            val cached = recipeRecipeCache[recipeId]
            if (cached != null) {
                return ArrayList(cached.map { it.copy() })
            }
            
            val result = database.nomeRecipeDao().getRecipeRecipe(recipeId)
            val cacheList = ArrayList(result)
            recipeRecipeCache[recipeId] = cacheList
            
            return result
        }
        
        return database.nomeRecipeDao().getRecipeRecipe(recipeId)
    }
    
    fun getNutritionalPanel2(recipeId: String?): NomeNutritionalPanel? {
        // getOrPut treats a key mapped to null as missing, so a recipe with no panel is queried
        // again on every call; only panels that were found are served from the cache.
        return nutritionalPanelCache.getOrPut(recipeId) {
            database.nomeNutritionalPanelDao().getNutritionalPanel(recipeId)
        }
    }
    
    fun getExtras2(menuNomeItemId: String?): List<NomeExtraResult> {
        return database.nomeExtraDao().getExtras(menuNomeItemId) ?: ArrayList()
    }
    
    fun getItemRecipeCount2(itemId: String?): Int {
        // A null count from the DAO is reported as 0.
        return database.nomeItemRecipeAssocDao().getItemRecipeCount(itemId) ?: 0
    }
    
    fun getRecipesForItem(itemId: String?): List<ItemRecipeResult> {
        return database.nomeRecipeDao().getRecipeForItem(itemId)
    }
    
    fun getRecipeById2(recipeId: String?): NomeRecipe? {
        return database.nomeRecipeDao().getRecipeById(recipeId)
    }
    
    fun getMenuItemAssoc(menuNomeItemId: String?, menuNomeId: String?, nomeMenuItemPriceId: String?): NomeMenuItemAssoc? {
        return database.nomeMenuItemAssocDao().getNomeItemPrice(menuNomeItemId, menuNomeId, nomeMenuItemPriceId)
    }
    
    fun getRecipeSizes(recipeId: String?): List<NomeItemRecipeSizeAssoc> {
        return database.nomeItemRecipeSizeAssocDao().getSizes(recipeId)
    }
    
    fun getItemLabelTemplate2(menuItemId: String?, menuNomeId: String?): NomeLabelTemplate? {
        return database.nomeLabelTemplateDao().getItemLabelTemplate(menuItemId, menuNomeId)
    }
    
    fun getLabelSizes2(labelTemplateId: String): List<LabelSizeResult> {
        return database.nomeLabelSizesAssoc().getLabelSizes(labelTemplateId)
    }
    
    fun getLabelTemplateById2(labelTemplateId: String): NomeLabelTemplate? {
        return database.nomeLabelTemplateDao().getLabelTemplateById(labelTemplateId)
    }
    
    fun getItemLabelTemplates(itemId: String, variantParentId: String): List<NomeItemLabelTemplate> {
        return database.nomeItemLabelTemplateDao().getNomeItemLabelTemplate(itemId, variantParentId)
    }
    
    fun getItemLabelTemplatesExceptMain(itemId: String?, variantParentId: String?, excludeId: String?): List<NomeItemLabelTemplate> {
        return database.nomeItemLabelTemplateDao().getNomeItemLabelTemplatesExceptMain(itemId, variantParentId, excludeId)
    }
}
