/*
 * Seeds Realm with store 1234, set as the current store, plus two products, tomato and lettuce,
 * that share that store and the first category in category_types. Each product gets one "other"
 * measure in group Veg, whose dynamic measure targets one pan. deleteAll removes the Store,
 * Product and ProductMeasure rows again.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Category
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.Store

/** The current store, 1234, in Realm with two products of a prep category, each counted in its "other" measure. */
object PreppingProducts {
    fun add(context: Context) {
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        val store = Store().apply { setId(1); setNumber("1234") }
        RealmService.getInstance().insertOrUpdate(store)
        // Ids are offset by the index, so product i links to measure 3+i through productId 7+i.
        // Lettuce, at i=1, becomes product 8, measure 4 and dynamic info 6.
        listOf("tomato" to "Tomato", "lettuce" to "Lettuce").forEachIndexed { i, (key, name) ->
            RealmService.getInstance().insertOrUpdate(Product().apply {
                setId(7 + i); setKey(key); setName(name); setSubopsPreppingImage("$key.png"); setStore(store)
                // Category id 1 comes from the first category_types entry, which tests can read
                // again to match this category.
                setCategory(Category().apply { setId(1); setName(context.resources.getStringArray(R.array.category_types)[0]) })
            })
            RealmService.getInstance().insertOrUpdate(ProductMeasure().apply { setId(3 + i); setProductId(7 + i); setType("other"); setGroup("Veg")
                setCustomDynamicMeasureInfo(DynamicMeasureInfo().apply { setId(5 + i); setTargetMeasureName("pan"); setTargetMeasureCount(1.0) })
            })
        }
    }

    fun deleteAll() = listOf(Store::class.java, Product::class.java, ProductMeasure::class.java).forEach { RealmService.getInstance().deleteAll(it) }
}
