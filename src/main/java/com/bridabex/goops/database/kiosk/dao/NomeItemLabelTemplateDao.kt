/*
 * Room queries that link menu items to label templates through item id and variant parent id, plus
 * a foreign key scan of the menu item table and a batch lookup by many variant parent ids.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate

@Dao
abstract class NomeItemLabelTemplateDao : BaseDao<NomeItemLabelTemplate> {

    /**
     * Room fills NomeItemFKResult by column name, so the two selected column names must match its
     * itemId and variantParentId fields.
     */
    @Query("SELECT $KIOSK_LABEL_TEMPLATE_ITEM, $KIOSK_ITEM_ID FROM $KIOSK_TABLE_NOME_MENU_ITEM")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LABEL_TEMPLATE_ITEM")
    abstract fun getAll(): List<NomeItemLabelTemplate>

    @Query("Select * FROM $KIOSK_TABLE_NOME_LABEL_TEMPLATE_ITEM " +
            "where $KIOSK_VARIANT_PARENT_ID = :variantParentId " +
            "and $KIOSK_ITEM_ID = :itemId")
    abstract fun getNomeItemLabelTemplate(itemId:String, variantParentId: String): List<NomeItemLabelTemplate>

    @Query("Select * FROM $KIOSK_TABLE_NOME_LABEL_TEMPLATE_ITEM " +
            "where $KIOSK_VARIANT_PARENT_ID = :variantParentId " +
            "and $KIOSK_ITEM_ID = :itemId " +
            "and $KIOSK_LABEL_TEMPLATE_ID != :mainLabelTemplateId")
    /**
     * Leaves out the main template. Any null argument is compared with = or !=, which is never
     * true against NULL, so the list comes back empty.
     */
    abstract fun getNomeItemLabelTemplatesExceptMain(itemId: String?, variantParentId:String?, mainLabelTemplateId:String?): List<NomeItemLabelTemplate>

    @Query("Select * FROM $KIOSK_TABLE_NOME_LABEL_TEMPLATE_ITEM " +
            "where $KIOSK_VARIANT_PARENT_ID in (:variantParentIds)")
    /**
     * Batch form that reads templates for many variant parent ids in one query; an empty list
     * returns nothing.
     */
    abstract fun getLabelTemplatesForItems(variantParentIds:List<String>): List<NomeItemLabelTemplate>
}
