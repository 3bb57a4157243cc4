/*
 * Holds a single app-wide ObjectBox store built from the pricing schema; init must run before
 * getStore, which otherwise throws on the unset lateinit field.
 */
package app.database

import android.content.Context
import pricing.schema.PricingEntitySchema
import io.objectbox.BoxStore

object BoxStoreHolder {

    private lateinit var instance: BoxStore

    @JvmStatic
    fun init(context: Context) {

        instance = PricingEntitySchema.createModel()
            .androidContext(context.applicationContext)
            .maxSizeInKByte( 16L * 1024 * 1024)
            .build()


    }

    fun getStore(): BoxStore = instance

    val isInitialized: Boolean
        get() = ::instance.isInitialized
}
