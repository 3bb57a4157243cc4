package com.bridabex.goops.manager

import android.content.Context
import android.text.TextUtils
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.ProductGroup
import com.bridabex.goops.database.entity.ProductItem
import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.realm.product.ProductArea

object PreppingManager {
    /**
     * Build a list of PreppingItemsGroup, one per category type, from the items of the other product groups
     * and from the enabled products that have a SubOps prepping image. Items are placed in the group
     * of their category type; empty groups are left out.
     * @param context Context for implementing resources
     * @param currentStore Current store context
     * @param activityType The current activity type
     */
    fun getPreppingItemGroupsForCurrentStore(context: Context,
                                             currentStore: Store, activityType: String): ArrayList<PreppingItemsGroup> {

        /**
         * Step 1. Fetch all enabled products for the current store
         */
        val enabledProducts = ProductManager.enabledProductsForStore(currentStore, ProductArea.any)
        /**
         * Step 2. List all the category type names
         */
        val categoryTypes = context.resources.getStringArray(R.array.category_types)
        /**
         * Step 3. Create a map of category type names to product groups.
         */
        val groupedCategories = HashMap<String, ProductGroup>()
        /**
         * Step 4. Fetch the sorted other product groups of the enabled products.
         */
        val productGroupsWithProducts = ProductManager.sortedOtherProductGroupsWithProducts(enabledProducts)
        /**
         * Step 5. Create the resulting list of prepping item groups.
         */
        val preppingModuleItems = arrayListOf<PreppingItemsGroup>()
        /**
         * Step 6. Create a list of product groups whose items will be placed in the grouped categories.
         */
        val suSubOPSHostingCategories = arrayListOf<ProductGroup>()
        /**
         * Step 7. Create an empty product group for every category type.
         */
        categoryTypes.forEach {
            // Every category type starts with an empty group, so the later lookups by name find a
            // group; repeated names share one group.
            groupedCategories[it] = ProductGroup(it, arrayListOf())
        }
        /**
         * Step 8. Fetch and place all the products key values into an array list.
         */
        val productKeysInProductGroups = productGroupsWithProducts.flatMap { productGroup ->
            productGroup.items.map { it.product.key }
        }
        /**
         * Step 9: Create the "missing" group for products without an Other product measure.
         */
        val miscellaneousItemsCategory = ProductGroup(context.getString(R.string.missing), arrayListOf())
        /**
         * Step 10: Keep the products that are in the other product groups and have a prepping image. Those with
         * a known category type and no Other product measure are added to the "missing" group.
         */
        enabledProducts.filter { product ->
            productKeysInProductGroups.contains(product.key) &&
            product.subopsPreppingImage != null && !TextUtils.isEmpty(product.subopsPreppingImage)
                }.forEach {
            product ->
            groupedCategories.keys.filter { it == product.category?.name }
                .forEach {
                    // The filter on the map keys matches at most one key, so it only checks that
                    // the category is a known type. Only products with no Other measure go into
                    // the missing group, with a null measure.
                    if (ProductManager.productMeasureForProduct(product, ProductManager.ProductMeasureTypeOther) == null) {
                        val preppingItem = ProductItem(product, null)
                        miscellaneousItemsCategory.items?.add(preppingItem)
            }
        }
    }
        /**
         * Step 11. Create a grouped category by iterating through categories of "other group" array list.
         */
        for (productGroup in productGroupsWithProducts) {
            val fetchedCategory = ProductGroup(productGroup.name, arrayListOf())
            productGroup.items.map { it }.forEach {
                val preppingItem = ProductItem(it.product, it.otherMeasure)
                fetchedCategory.items?.add(preppingItem)
            }
            suSubOPSHostingCategories.add(fetchedCategory)
        }
        // The missing group is never returned as its own group. Its items are placed into their
        // category groups along with the others.
        suSubOPSHostingCategories.add(miscellaneousItemsCategory)
        suSubOPSHostingCategories.forEach { pc ->
            pc.items?.forEach { item ->
                /**
                 * Check whether the prepping image contains the activity type; such items are skipped
                 */
                val doesContainOnlyPrepImage = item.product?.subopsPreppingImage?.lowercase(java.util.Locale.getDefault())?.contains(activityType.lowercase(java.util.Locale.getDefault()))
                // Items with a null prepping image are dropped, and so are items whose image
                // contains the activity type, ignoring case (lowercased in the default locale).
                if (item.product?.subopsPreppingImage != null && doesContainOnlyPrepImage != true) {
                    // Only categories listed in the category types array are placed; all other
                    // items are left out.
                    if (item.product?.category != null && item.product?.category?.name != null && categoryTypes.contains(item.product?.category?.name)) {
                        groupedCategories[item.product?.category?.name]?.items?.add(item)
                    }
                }
            }
        }
        // HashMap iteration order is unspecified, so the groups are ordered by the sort below.
        groupedCategories.forEach {
            // Categories with no items are left out of the result.
            if (it.value != null && !it.value.items.isNullOrEmpty()) {
                preppingModuleItems.add(PreppingItemsGroup(it.value, activityType, context))
            }
        }

        preppingModuleItems.forEach {
            // String compareTo is case-sensitive, so "Zest" sorts before "apple", and a null name
            // compares as "null".
            it.items.sortWith(Comparator { o1, o2 -> o1.itemName.toString().compareTo(o2.itemName.toString()) })
        }
        // Groups are ordered by name, not by their order in the category types array.
        preppingModuleItems.sortWith(Comparator { o1, o2 ->
            o1.groupName.toString().compareTo(o2.groupName.toString())
        })
        return preppingModuleItems
    }

    /**
     * Get prepping item groups from other product groups
     */
    fun getPreppingGroupsFromOtherProductGroups(context: Context, currentStore: Store, activityType: String, predictedDictionary: Map<String, Int>?): ArrayList<PreppingItemsGroup> {
        /**
         * Step 1. Collect the predicted keys matched by the added items
         */
        var productGroups = mutableListOf<String?>()
        /**
         * Step 2. Fetch enabled products
         * Step 3. Fetch other product groups
         */
        val otherGroupsWithProducts = ProductManager.sortedOtherProductGroupsWithProducts(ProductManager.enabledProductsForStore(currentStore, ProductArea.any))
        /**
         * Step 4. List all the category names
         */
        val categoryNames = context.resources.getStringArray(R.array.category_types)
        /**
         * Step 5. Group product categories by categories names that have been stored.
         */
        val groupedCategories = HashMap<String, ProductGroup>()
        /**
         * Step 6. Turn all the grouped category types into categories.
         */
        categoryNames.forEach { groupedCategories[it] = ProductGroup(it, arrayListOf()) }
        /**
         * Step 7. Create a product groups to get the next filtered out prepping items.
         */
        val preppingItems = arrayListOf<PreppingItemsGroup>()
        /**
         * Step 8. Create a list for the items of all other product groups.
         */
        val preppingItemCandidates = arrayListOf<ProductManager.OtherProductItem>()
        /**
         * Step 9. Iterating all the other product groups to be placed into categories.
         */
        otherGroupsWithProducts.forEach {
            preppingItemCandidates.addAll(it.items)
        }
        preppingItemCandidates.forEach { candidateItem ->
            val category = candidateItem.product.category?.name
            /**
             * Filter categories that exists under [category types]
             * Step 10. Keep only items predicted by their ingredient key, product key or split product key
             */
            if (categoryNames.contains(category)) {
                // The non-null assertion holds because the string array never contains null, so a
                // null category fails the contains check above.
                groupedCategories[category!!]?.let { gCategory ->
                    /**
                     * Filter the prepping candidate by the predicted dictionary.
                     */
                    if ((predictedDictionary != null && (predictedDictionary[candidateItem.product.zyIngKey] != null || predictedDictionary[candidateItem.product.key] != null)) || predictedDictionary != null && predictedDictionary[candidateItem.product.key.split("@")[0]] != null) {
                        val preppingItem = ProductItem(candidateItem.product, candidateItem.otherMeasure)
                        gCategory.items?.add(preppingItem)
                        /**
                         * Rule 1; Check if candidate product group has a product group key as prepping key
                         */
                        if (predictedDictionary[candidateItem.product.key] != null) {
                            productGroups.add(candidateItem.product.key)
                            /**
                         * Rule 2. Check if candidate product group has an ingredient key as prepping key
                         */
                        } else if (predictedDictionary[candidateItem.product.zyIngKey] != null) {
                            productGroups.add(candidateItem.product.zyIngKey)
                            /**
                         * Rule 3. Check if candidate product group has a product group key as split key
                         */
                        } else {
                            productGroups.add(candidateItem.product.key.split("@")[0])
                        }
                    }
                }
            }
        }
        groupedCategories.forEach {
            it.value?.let { category ->
                if (category.items != null && !category.items.isNullOrEmpty()){
                    preppingItems.add(PreppingItemsGroup(category, activityType, context))
                }
            }
        }
        // Only the groups are sorted here; items keep the order of the other product groups.
        preppingItems.sortWith(Comparator {o1, o2 ->
            o1.groupName.toString().compareTo(o2.groupName.toString())
        })

        return preppingItems
    }

    /**
     * Get the barcode to print for a product: the first custom barcode that is not excluded,
     * otherwise the first non-custom barcode.
     */
    fun getBarCodeForPrinting(product: Product, exclude: ArrayList<String>?): String? {
        var backup: String? = null
        // Sequences are lazy, so backup is set while find walks the barcodes. If a custom barcode
        // matches, backup holds only the non-custom codes seen before it and is discarded. If none
        // matches, every barcode is visited and backup is the first non-custom code overall, or
        // null.
        return product.barcodes.asSequence().find { map ->
            if (map.isCustom) {
                // A null exclude list accepts any custom barcode, so the first custom one wins.
                return@find exclude == null || map.code !in exclude
            } else {
                if(backup == null) {
                    backup = map.code
                }
                return@find false
            }
        }?.code ?: backup
    }
}
