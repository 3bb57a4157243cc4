/*
 * Room DAO over nome_custom_fields. It splits fields into usable ones (not removed, with a
 * non-empty imageUrl) and the rest. It also offers a search over usable fields and lookups scoped
 * by storeNumber.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeCustomFields

@Dao
abstract class NomeCustomFieldsDao : BaseDao<NomeCustomFields> {

    @Transaction
    @Query("SELECT * FROM nome_custom_fields")
    abstract fun findAll(): List<NomeCustomFields>

    /**
     * This is the exact complement of findAllValidImageCustomFields: a row is returned when it is
     * removed, or when its imageUrl is NULL or empty.
     */
    @Transaction
    @Query("SELECT * FROM nome_custom_fields WHERE removedDateTime IS NOT NULL OR (imageUrl IS NULL OR imageUrl = '')")
    abstract fun findAllRemovedOrEmptyImageCustomFields(): List<NomeCustomFields>

    // Matches on the field value or on an item's POS value stored under the given name
    @Transaction
    @Query(
        "SELECT * FROM nome_custom_fields WHERE removedDateTime IS NULL AND imageUrl IS NOT NULL AND imageUrl != '' " +
                "AND (value LIKE '%' || :query || '%' OR id IN (SELECT ni.nameCustomField FROM nome_items ni " +
                "JOIN nome_item_pos_values pv ON pv.nomeItemId = ni.id WHERE pv.name = :plu AND pv.value = :query))"
    )
    /**
     * The value match is a substring match, while the POS value must equal the query exactly. plu
     * defaults to "PLU".
     */
    abstract fun findAllSearchable(query: String, plu: String = "PLU"): List<NomeCustomFields>

    @Transaction
    @Query("SELECT * FROM nome_custom_fields WHERE removedDateTime IS NULL AND imageUrl IS NOT NULL AND imageUrl != ''")
    abstract fun findAllValidImageCustomFields(): List<NomeCustomFields>

    /**
     * The variantParentId argument is compared with the storeNumber column. Returns null when
     * nothing matches.
     */
    @Query("SELECT * FROM nome_custom_fields WHERE storeNumber = :variantParentId AND id = :id")
    abstract fun getCustomField(variantParentId: String, id: String): NomeCustomFields?

    @Query("SELECT * FROM nome_custom_fields WHERE storeNumber = :variantParentId AND value = :name")
    abstract fun getCustomFieldByName(variantParentId: String, name: String): NomeCustomFields?
}
