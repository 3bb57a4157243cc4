/*
 * Stores and queries pricing products, their prices, catalogue custom fields and per-product
 * custom fields in an ObjectBox store. Reads are synchronous: each builds a query, reads a page, a
 * count or a single row, and closes the query before returning. Writes go through runInTxAsync and
 * report a Boolean through ResultCallback after the background transaction finishes.
 * insertProducts stamps each price and product custom field with its product's key and stores the
 * products. It then deletes the stored prices and product custom fields for those keys before
 * putting the new ones, so children stay linked to products only by the productKey string.
 */
package app.labels

import callbacks.ResultCallback
import com.bridabex.pricing.database.entities.products.PricingCustomField
import com.bridabex.pricing.database.entities.products.PricingCustomFieldEntityInfo
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingPriceEntityInfo
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.database.entities.products.PricingProductCustomField
import com.bridabex.pricing.database.entities.products.PricingProductCustomFieldEntityInfo
import com.bridabex.pricing.database.entities.products.PricingProductEntityInfo
import io.objectbox.BoxStore
import io.objectbox.TxCallback
import logging.LoggingProvider

/**
 * Objectbox-backed repository.
 */
class PricingProductRepo(
    private val database: BoxStore,
    private val loggingProvider: LoggingProvider
) {

    /**
     * Prefix for this repository's log lines; clearDatabase logs under PricingLabelsRepo.tag
     * instead.
     */
    companion object {
        /**
         * Prepended to the method name in every message this class logs, giving lines such as
         * "PricingProductRepo.getProductByBarcode - ...".
         */
        private val TAG = "PricingProductRepo"
    }

    /** Opens the boxes this repository reads and writes; PricingGate calls it when pricing starts. */
    fun initialize() {
        database.boxFor(PricingProduct::class.java)
        database.boxFor(PricingPrice::class.java)
        database.boxFor(PricingCustomField::class.java)
        database.boxFor(PricingProductCustomField::class.java)
    }

    /**
     * Returns every stored price whose productKey equals the given key exactly; attachRelations
     * uses it to fill a product's prices after a lookup.
     */
    private fun loadPricesByKey(productKey: String): MutableList<PricingPrice> {
        val query = database
            .boxFor(PricingPrice::class.java)
            .query(PricingPriceEntityInfo.productKey.equal(productKey))
            .build()
        val list = query.find()
        query.close()
        return list
    }

    /**
     * Runs inside the transaction started by insertCustomFields; ObjectBox put inserts entities
     * with id 0 and overwrites those whose id is already set.
     */
    private fun putCustomFields(customFields: List<PricingCustomField>) {
        database
            .boxFor(PricingCustomField::class.java)
            .put(customFields)
    }

    /**
     * Transaction callback for insertCustomFields: a null error means the put committed, so the
     * callback receives true, while any error gives false. The logged count is the size of the
     * list passed in, not a count read back from the store.
     */
    private fun onCustomFieldsInserted(
        customFields: List<PricingCustomField>,
        callback: ResultCallback<Boolean>,
        error: Throwable?
    ) {
        if (error == null) {
            loggingProvider.log(TAG + ".insertCustomFields - ${customFields.size} custom fields inserted successfully")
        } else {
            loggingProvider.log(TAG + ".insertCustomFields - ${customFields.size} custom fields failed to insert")
        }
        callback.invoke(error == null)
    }

    /**
     * Put stage of the price chain, reached only after the old prices for the updated keys were
     * deleted, so the new list replaces them rather than being added beside them.
     */
    private fun insertPrices(prices: List<PricingPrice>, callback: ResultCallback<Boolean>) {
        database.runInTxAsync({
            putPrices(prices)
        }, { _, error ->
            onPricesInserted(callback, error)
        })
    }

    private fun putPrices(prices: List<PricingPrice>) {
        database.boxFor(PricingPrice::class.java).put(prices)
    }

    /**
     * Maps the price transaction's outcome to the caller's callback: true only when error is null.
     */
    private fun onPricesInserted(callback: ResultCallback<Boolean>, error: Throwable?) {
        if (error == null) {
            loggingProvider.log(TAG + ".insertProducts|insertPrices - prices inserted successfully")
        } else {
            loggingProvider.log(TAG + ".insertProducts|insertPrices - prices failed to insert")
        }
        callback.invoke(error == null)
    }

    /**
     * An empty list returns without starting a transaction or invoking the callback;
     * onProductsInserted reaches this only with a non-empty list.
     */
    private fun insertProductCustomFields(
        productCustomFields: List<PricingProductCustomField>,
        callback: ResultCallback<Boolean>
    ) {
        if (productCustomFields.isEmpty()) {
            return
        }
        database.runInTxAsync({
            putProductCustomFields(productCustomFields)
        }, { _, error ->
            onProductCustomFieldsInserted(callback, error)
        })
    }

    private fun putProductCustomFields(productCustomFields: List<PricingProductCustomField>) {
        database.boxFor(PricingProductCustomField::class.java).put(productCustomFields)
    }

    private fun onProductCustomFieldsInserted(callback: ResultCallback<Boolean>, error: Throwable?) {
        if (error == null) {
            loggingProvider.log(TAG + ".insertProducts|insertProductCustomFields - custom fields inserted successfully")
        } else {
            loggingProvider.log(TAG + ".insertProducts|insertProductCustomFields - custom fields failed to insert")
        }
        callback.invoke(error == null)
    }

    /**
     * Stores the whole product list in one put, inside the transaction that insertProducts starts.
     */
    private fun putProducts(products: List<PricingProduct>) {
        database.boxFor(PricingProduct::class.java).put(products)
    }

    /**
     * On success it starts two independent chains, one for prices and one for product custom
     * fields. Each chain first deletes the stored rows whose productKey is in updatedProductKeys
     * and only then puts the new rows, so a product's old children are replaced. If the product
     * transaction fails, the method ends here with false and no child rows are touched.
     */
    private fun onProductsInserted(
        callback: ResultCallback<Boolean>,
        responsePrices: List<PricingPrice>,
        updatedProductKeys: List<String>,
        productCustomFields: List<PricingProductCustomField>,
        error: Throwable?
    ) {
        if (error == null) {
            loggingProvider.log(TAG + ".insertProducts - products inserted successfully")
            callback.invoke(true)

            // Stored prices and custom fields of the updated products are replaced by the new ones
            if (responsePrices.isNotEmpty()) {
                // The delete runs in its own transaction, and its error is handed to
                // insertPricesAfterProducts to decide whether the put stage runs.
                deletePricesForKeys(updatedProductKeys) { _, deleteError ->
                    insertPricesAfterProducts(responsePrices, callback, deleteError)
                }
            } else {
                callback.invoke(true)
            }

            if (productCustomFields.isNotEmpty()) {
                deleteProductCustomFieldsForKeys(updatedProductKeys) { _, deleteError ->
                    insertProductCustomFieldsAfterProducts(productCustomFields, callback, deleteError)
                }
            } else {
                callback.invoke(true)
            }
        } else {
            loggingProvider.log(TAG + ".insertProducts - products failed to insert")
            callback.invoke(false)
        }
    }

    /**
     * Gate between the delete and put stages: after a failed delete, putting would leave old and
     * new prices for the same product, so a delete error ends the chain with false.
     */
    private fun insertPricesAfterProducts(
        responsePrices: List<PricingPrice>,
        callback: ResultCallback<Boolean>,
        deleteError: Throwable?
    ) {
        if (deleteError == null) {
            insertPrices(responsePrices, callback)
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Same gate as insertPricesAfterProducts, applied to product custom fields.
     */
    private fun insertProductCustomFieldsAfterProducts(
        productCustomFields: List<PricingProductCustomField>,
        callback: ResultCallback<Boolean>,
        deleteError: Throwable?
    ) {
        if (deleteError == null) {
            insertProductCustomFields(productCustomFields, callback)
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Fills prices and customFields on a looked-up product by querying both child boxes with its
     * key. A null product, or one with a null key, is returned unchanged, keeping whatever child
     * values it was loaded with.
     */
    private fun attachRelations(response: PricingProduct?): PricingProduct? {
        if (response != null) {
            val productKey = response.key
            if (productKey != null) {
                response.prices = loadPricesByKey(productKey)
                response.customFields = loadCustomFieldsByProductKey(productKey)
            }
        }
        return response
    }

    /**
     * Runs the bulk removal in a background transaction and passes the TxCallback through
     * unchanged, so the caller chains whatever follows the delete.
     */
    private fun deletePricesForKeys(productKeys: List<String>, callback: TxCallback<Void>) {
        database.runInTxAsync({
            removePricesByKeys(productKeys)
        }, callback)
    }

    /**
     * oneOf matches any price whose productKey is in the list, and query.remove deletes all
     * matches in one call. A key that appears several times in the list still matches each row
     * once.
     */
    private fun removePricesByKeys(productKeys: List<String>) {
        val query = database
            .boxFor(PricingPrice::class.java)
            .query(PricingPriceEntityInfo.productKey.oneOf(productKeys.toTypedArray()))
            .build()
        query.remove()
        query.close()
    }

    private fun deleteProductCustomFieldsForKeys(productKeys: List<String>, callback: TxCallback<Void>) {
        database.runInTxAsync({
            removeProductCustomFieldsByKeys(productKeys)
        }, callback)
    }

    private fun removeProductCustomFieldsByKeys(productKeys: List<String>) {
        val query = database
            .boxFor(PricingProductCustomField::class.java)
            .query(PricingProductCustomFieldEntityInfo.productKey.oneOf(productKeys.toTypedArray()))
            .build()
        query.remove()
        query.close()
    }

    /**
     * Exact-match counterpart of loadPricesByKey, used for product custom fields.
     */
    private fun loadCustomFieldsByProductKey(productKey: String): MutableList<PricingProductCustomField> {
        val query = database
            .boxFor(PricingProductCustomField::class.java)
            .query(PricingProductCustomFieldEntityInfo.productKey.equal(productKey))
            .build()
        val list = query.find()
        query.close()
        return list
    }

    /**
     * Counts product custom fields whose productKey or key contains queryText as a substring,
     * using the same condition as findProductCustomFieldsPage.
     */
    fun countProductCustomFieldsMatching(queryText: String): Long {
        val query = database
            .boxFor(PricingProductCustomField::class.java)
            .query(
                PricingProductCustomFieldEntityInfo.obId.greater(0).and(
                    PricingProductCustomFieldEntityInfo.productKey.contains(queryText)
                        .or(PricingProductCustomFieldEntityInfo.key.contains(queryText))
                )
            )
            .build()
        val count = query.count()
        query.close()
        return count
    }

    /**
     * Substring search over barcode, caption and key, matching any of the three. When orderBy is
     * true, rows whose isRemoved is true are also excluded. countProducts builds the same
     * condition, so the two must change together for totals to match pages.
     */
    fun findProductsPage(
        pageIndex: Long,
        sizeIndex: Long,
        queryText: String,
        orderBy: Boolean
    ): List<PricingProduct> {
        val builder = database.boxFor(PricingProduct::class.java)
        val base = PricingProductEntityInfo.obId.greater(0).and(
            PricingProductEntityInfo.barcode.contains(queryText)
                .or(PricingProductEntityInfo.caption.contains(queryText))
                .or(PricingProductEntityInfo.key.contains(queryText))
        )
        val query = builder.query(
            if (orderBy) base.and(PricingProductEntityInfo.isRemoved.equal(false)) else base
        ).build()
        // find(offset, limit) with a zero-based pageIndex: pageIndex 2 with sizeIndex 20 skips 40
        // rows and returns up to 20, rows 41 to 60, with no explicit sort applied.
        val items = query.find(pageIndex * sizeIndex, sizeIndex)
        query.close()
        return items
    }

    /**
     * Returns how many rows findProductsPage pages through for the same queryText and orderBy.
     */
    fun countProducts(queryText: String, orderBy: Boolean): Long {
        val builder = database.boxFor(PricingProduct::class.java)
        val base = PricingProductEntityInfo.obId.greater(0).and(
            PricingProductEntityInfo.barcode.contains(queryText)
                .or(PricingProductEntityInfo.caption.contains(queryText))
                .or(PricingProductEntityInfo.key.contains(queryText))
        )
        val query = builder.query(
            if (orderBy) base.and(PricingProductEntityInfo.isRemoved.equal(false)) else base
        ).build()
        val count = query.count()
        query.close()
        return count
    }

    /**
     * Unlike insertProducts, nothing is deleted first, so custom fields are only added or
     * overwritten by id.
     */
    fun insertCustomFields(
        customFields: List<PricingCustomField>,
        callback: ResultCallback<Boolean>
    ) {
        database.runInTxAsync({
            putCustomFields(customFields)
        }, { _, error ->
            onCustomFieldsInserted(customFields, callback, error)
        })
    }

    /**
     * A null or empty list returns at once without invoking the callback.
     */
    fun insertProducts(
        products: List<PricingProduct>?,
        callback: ResultCallback<Boolean>
    ) {
        if (products != null && products.isNotEmpty()) {
            // Gets one entry per price and per custom field, so a product A with two prices and
            // one field contributes [A, A, A]; the removal queries match each row once regardless.
            val updatedProductKeys = mutableListOf<String>()
            val responsePrices = mutableListOf<PricingPrice>()
            val productCustomFields = mutableListOf<PricingProductCustomField>()

            loggingProvider.log(TAG + ".insertProducts - extracting prices and custom fields from ${products.size} products")

            // Each price and custom field gets the key of the product it belongs to
            for (product in products) {
                val dbPrices = product.prices
                if (dbPrices != null) {
                    responsePrices.addAll(
                        dbPrices.map { price ->
                            val productKey = product.key
                            if (productKey != null) {
                                updatedProductKeys.add(productKey)
                                price.productKey = productKey
                            }
                            price
                        }
                    )
                }
                val dbCustomFields = product.customFields
                if (dbCustomFields != null) {
                    productCustomFields.addAll(
                        dbCustomFields.map { field ->
                            val productKey = product.key
                            if (productKey != null) {
                                updatedProductKeys.add(productKey)
                                field.productKey = productKey
                            }
                            field
                        }
                    )
                }
            }

            loggingProvider.log(TAG + ".insertProducts - extracted ${responsePrices.size} prices and ${productCustomFields.size} custom fields")

            // Products are stored only after every child has been stamped, and the children are
            // written only from onProductsInserted, after this transaction has finished.
            database.runInTxAsync({
                putProducts(products)
            }, { _, error ->
                onProductsInserted(callback, responsePrices, updatedProductKeys, productCustomFields, error)
            })
        }
    }

    /**
     * Empties all four boxes synchronously on the calling thread. Each removeAll runs on its own
     * rather than in one shared transaction, so an exception partway through leaves the remaining
     * boxes untouched.
     */
    fun clearDatabase() {
        loggingProvider.log(PricingLabelsRepo.tag + ".clearPricingProductsDatabase")
        val pricingProductBox = database.boxFor(PricingProduct::class.java)
        val pricingPriceBox = database.boxFor(PricingPrice::class.java)
        val pricingCustomFieldBox = database.boxFor(PricingCustomField::class.java)
        val pricingProductCustomFieldBox = database.boxFor(PricingProductCustomField::class.java)
        pricingProductBox.removeAll()
        pricingPriceBox.removeAll()
        pricingCustomFieldBox.removeAll()
        pricingProductCustomFieldBox.removeAll()
    }

    fun findRemovedCustomFields(): List<PricingCustomField> {
        val query = database
            .boxFor(PricingCustomField::class.java)
            .query(PricingCustomFieldEntityInfo.obId.greater(0).and(PricingCustomFieldEntityInfo.isRemoved.notEqual(true)))
            .build()
        val list = query.find()
        query.close()
        return list
    }

    /**
     * Returns the first custom field with exactly this key whose isRemoved is not true, or null.
     * Both outcomes are logged, and a found entity is logged through its string form.
     */
    fun getCustomFieldByKey(key: String): PricingCustomField? {
        val query = database
            .boxFor(PricingCustomField::class.java)
            .query(
                PricingCustomFieldEntityInfo.key.equal(key).and(PricingCustomFieldEntityInfo.isRemoved.notEqual(true))
            )
            .build()
        val response = query.findFirst()
        query.close()
        response?.let {
            loggingProvider.log(TAG + ".getCustomFieldByKey - key: $key, custom field: $it")
        } ?: run {
            loggingProvider.log(TAG + ".getCustomFieldByKey - key: $key, no custom field found")
        }
        return response
    }

    /**
     * Same paging and orderBy filtering as findProductsPage, but searching name and key;
     * countCustomFields builds the same condition.
     */
    fun findCustomFieldsPage(
        pageIndex: Long,
        sizeIndex: Long,
        queryText: String,
        orderBy: Boolean
    ): List<PricingCustomField> {
        val builder = database.boxFor(PricingCustomField::class.java)
        val base = PricingCustomFieldEntityInfo.obId.greater(0).and(
            PricingCustomFieldEntityInfo.name.contains(queryText)
                .or(PricingCustomFieldEntityInfo.key.contains(queryText))
        )
        val query = builder.query(
            if (orderBy) base.and(PricingCustomFieldEntityInfo.isRemoved.equal(false)) else base
        ).build()
        val items = query.find(pageIndex * sizeIndex, sizeIndex)
        query.close()
        return items
    }

    fun countCustomFields(queryText: String, orderBy: Boolean): Long {
        val builder = database.boxFor(PricingCustomField::class.java)
        val base = PricingCustomFieldEntityInfo.obId.greater(0).and(
            PricingCustomFieldEntityInfo.name.contains(queryText)
                .or(PricingCustomFieldEntityInfo.key.contains(queryText))
        )
        val query = builder.query(
            if (orderBy) base.and(PricingCustomFieldEntityInfo.isRemoved.equal(false)) else base
        ).build()
        val count = query.count()
        query.close()
        return count
    }

    /**
     * Prices are searched only by a substring of productKey, with no isRemoved filter; countPrices
     * uses the same condition.
     */
    fun findPricesPage(
        pageIndex: Long,
        sizeIndex: Long,
        queryText: String
    ): List<PricingPrice> {
        val query = database
            .boxFor(PricingPrice::class.java)
            .query(PricingPriceEntityInfo.obId.greater(0).and(PricingPriceEntityInfo.productKey.contains(queryText)))
            .build()
        val items = query.find(pageIndex * sizeIndex, sizeIndex)
        query.close()
        return items
    }

    fun countPrices(queryText: String): Long {
        val query = database
            .boxFor(PricingPrice::class.java)
            .query(PricingPriceEntityInfo.obId.greater(0).and(PricingPriceEntityInfo.productKey.contains(queryText)))
            .build()
        val count = query.count()
        query.close()
        return count
    }

    /**
     * Exact barcode lookup that skips products marked removed, then loads the product's prices and
     * custom fields before logging and returning it. If several such products share the barcode,
     * findFirst returns just one of them.
     */
    fun getProductByBarcode(barcode: String): PricingProduct? {
        val query = database
            .boxFor(PricingProduct::class.java)
            .query(PricingProductEntityInfo.barcode.equal(barcode).and(PricingProductEntityInfo.isRemoved.notEqual(true)))
            .build()
        val response = query.findFirst()
        query.close()
        val result = attachRelations(response)
        result?.let {
            loggingProvider.log(TAG + ".getProductByBarcode - barcode: $barcode, product: $it")
        } ?: run {
            loggingProvider.log(TAG + ".getProductByBarcode - barcode: $barcode, no product found")
        }
        return result
    }

    /**
     * Paged form of the search in countProductCustomFieldsMatching, with the offset computed as in
     * findProductsPage.
     */
    fun findProductCustomFieldsPage(
        pageIndex: Long,
        sizeIndex: Long,
        queryText: String
    ): List<PricingProductCustomField> {
        val query = database
            .boxFor(PricingProductCustomField::class.java)
            .query(
                PricingProductCustomFieldEntityInfo.obId.greater(0).and(
                    PricingProductCustomFieldEntityInfo.productKey.contains(queryText)
                        .or(PricingProductCustomFieldEntityInfo.key.contains(queryText))
                )
            )
            .build()
        val items = query.find(pageIndex * sizeIndex, sizeIndex)
        query.close()
        return items
    }

}
