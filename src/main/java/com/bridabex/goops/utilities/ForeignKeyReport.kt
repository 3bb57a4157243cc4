/*
 * Runs a fixed sequence of database queries, one per table and column, and writes a text entry for
 * each query that returns anything, ending with a message that lists those values as invalid keys.
 * The single method opens the app database from the given context, logs that the check has
 * started, and then walks the queries in order, appending to one shared list of entries. The
 * entries are joined with new lines into the returned report, so when no query returns anything
 * the caller gets an empty string. The method only reads: it changes no rows, and the report just
 * describes what the queries found.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.sync.CheckForForeignKeyIssues
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * Builds a report of rows whose foreign keys point at missing records,
 * one entry per table and column, joined by new lines.
 */
object ForeignKeyReport {

    /**
     * Each DAO method is called directly and its result used at once, so this call blocks the
     * caller until every query has returned. An exception from any query escapes the method and no
     * report is returned. For example, if only the batchId check returns 7 and 9, the report is
     * the table and column line for NomeBatchDetails batchId, then a new line, then Invalid Keys:
     * 7,9.
     */
    fun checkForeignKeys(context: Context): String {
        // The simple class name of CheckForForeignKeyIssues is used as the log tag, so this start
        // message is logged under that class's name rather than under ForeignKeyReport.
        val tag = CheckForForeignKeyIssues::class.java.simpleName
        AppLogger.logScreenEvent("CheckForForeignKeyIssues, checking for missing foreign key", tag, "")

        // The context is only used to reach the database, and every query below goes through this
        // one handle.
        val db = AppDatabase.getAppDatabase(context)

        // Each check appends at most one entry here, so the report has one entry per table and
        // column that returned values, in the order the checks run below.
        val errorMessages: MutableList<String> = mutableListOf()

        // Every check has the same shape. The result is copied to a list only to test whether it
        // is empty, and the entry is built from the original result with joinToString using a
        // comma and no spaces, so each element's toString appears as it is. An empty result adds
        // no entry.
        val missingBatchIds = db.batchDetailsDao().findBatchForeignKey()
        missingBatchIds.toList().let {
            if (it.isNotEmpty()) {
                // The label ends with a space before the embedded new line, so each entry prints
                // the table and column on one line and the comma-separated keys on the next.
                errorMessages.add("Table: NomeBatchDetails - Column: batchId \nInvalid Keys: " + missingBatchIds.joinToString(","))
            }
        }

        // A second query on the same DAO covers another column and produces its own entry,
        // independent of the batchId one.
        val missingItemAssignedRecipeSizeKeys = db.batchDetailsDao().findRecipeSizeForeignKey()
        missingItemAssignedRecipeSizeKeys.toList().let {
            if (it.isNotEmpty()) {
                errorMessages.add("Table: NomeBatchDetails - Column: itemAssignedRecipeSizeKey \nInvalid Keys: " + missingItemAssignedRecipeSizeKeys.joinToString(","))
            }
        }

        // The checks run strictly one after another, and a later check still runs when an earlier
        // one has already reported keys.
        val missingMenuIds = db.batchEntityDao().findMenuForeignKey()
        missingMenuIds.toList().let {
            if (it.isNotEmpty()) {
                errorMessages.add("Table: NomeBatch - Column: menuId \nInvalid Keys: " + missingMenuIds.joinToString(","))
            }
        }

        // A spare space inside the parentheses of this and several later ifs changes nothing; the
        // condition is the same emptiness test.
        val missingMenuStyleIdInCategories = db.nomeCategoryDao().findMenuStylesForeignKey()
        missingMenuStyleIdInCategories.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeCategory - Column: menuStyleId \nInvalid Keys: " + missingMenuStyleIdInCategories.joinToString(","))
            }
        }

        // NomeExtra is checked twice, for labelTemplateId and then nutritionalPanelId, so it can
        // contribute up to two entries.
        val missingLabelTemplateIdInExtras = db.nomeExtraDao().findLabelTemplateForeignKey()
        missingLabelTemplateIdInExtras.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeExtra - Column: labelTemplateId \nInvalid Keys: " + missingLabelTemplateIdInExtras.joinToString(","))
            }
        }

        val missingNutritionalPanelIDInExtras = db.nomeExtraDao().findNutritionalPanelForeignKey()
        missingNutritionalPanelIDInExtras.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeExtra - Column: nutritionalPanelId \nInvalid Keys: " + missingNutritionalPanelIDInExtras.joinToString(","))
            }
        }

        // Association tables are checked once for each side of the link, first extraId and then
        // groupTagId here, so a row broken on both sides can show up under both entries.
        val missingExtraIdInExtraGroupTagAssoc = db.nomeExtraGroupTagAssocDao().findExtraForeignKey()
        missingExtraIdInExtraGroupTagAssoc.toList().let {
            if(it.isNotEmpty()) {
                errorMessages.add("Table: NomeExtraGroupTagAssoc - Column: extraId \nInvalid Keys: " + missingExtraIdInExtraGroupTagAssoc.joinToString(","))
            }
        }

        val missingGroupTagIdInExtraGroupTagAssoc = db.nomeExtraGroupTagAssocDao().findGroupTagForeignKey()
        missingGroupTagIdInExtraGroupTagAssoc.toList().let {
            if (it.isNotEmpty()){
                errorMessages.add("Table: NomeExtraGroupTagAssoc - Column: groupTagId \nInvalid Keys: " + missingGroupTagIdInExtraGroupTagAssoc.joinToString(","))
            }
        }

        // The nutritionalPanelId column is checked separately in several tables (NomeExtra,
        // NomeIngredient, NomeItem, NomeNutritionalFact, NomeRecipe), and each gets its own entry.
        val missingNutritionalPanelIdInNomeIngredient = db.nomeIngredientDao().findNutritionalPanelForeignKey()
        missingNutritionalPanelIdInNomeIngredient.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeIngredient - Column: nutritionalPanelId \nInvalid Keys: " + missingNutritionalPanelIdInNomeIngredient.joinToString(","))
            }
        }

        val missingGroupTagIdInNomeIngredientTagAssoc = db.nomeIngredientGroupTagAssocDao().findGroupTagForeignKey()
        missingGroupTagIdInNomeIngredientTagAssoc.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeIngredientGroupTagAssoc - Column: groupTagId \nInvalid Keys: " + missingGroupTagIdInNomeIngredientTagAssoc.joinToString(","))
            }
        }

        val missingIngredientIdInNomeIngredientTagAssoc = db.nomeIngredientGroupTagAssocDao().findIngredientForeignKey()
        missingIngredientIdInNomeIngredientTagAssoc.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeIngredientGroupTagAssoc - Column: ingredientId \nInvalid Keys: " + missingIngredientIdInNomeIngredientTagAssoc.joinToString(","))
            }
        }

        // NomeItem has four checks in a row: menuStyleId, nutritionalPanelId, labelTemplateId and
        // categoryId.
        val missingMenuStylesIdInItems = db.nomeItemDao().findMenuStylesForeignKey()
        missingMenuStylesIdInItems.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeItem - Column: menuStyleId \nInvalid Keys: " + missingMenuStylesIdInItems.joinToString(","))
            }
        }

        val missingNutritionalPanelIdInItems = db.nomeItemDao().findNutritionalPanelForeignKey()
        missingNutritionalPanelIdInItems.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeItem - Column: nutritionalPanelId \nInvalid Keys: " + missingNutritionalPanelIdInItems.joinToString(","))
            }
        }

        val missingLabelTemplatesIdInItems = db.nomeItemDao().findLabelTemplateForeignKey()
        missingLabelTemplatesIdInItems.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeItem - Column: labelTemplateId \nInvalid Keys: " + missingLabelTemplatesIdInItems.joinToString(","))
            }
        }

        val missingCategoriesIdInItems= db.nomeItemDao().findCategoryForeignKey()
        missingCategoriesIdInItems.toList().let {
            if ( it.isNotEmpty()) {
                errorMessages.add("Table: NomeItem - Column: categoryId \nInvalid Keys: " + missingCategoriesIdInItems.joinToString(","))
            }
        }

        // From here on the ifs have no braces, but each still guards only the single add call, so
        // it behaves the same as the braced checks above.
        val missingExtraIdInNomeItemExtraAssoc = db.nomeItemExtraAssocDao().findExtraForeignKeys()
        missingExtraIdInNomeItemExtraAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemExtraAssoc - Column: extraId \nInvalid Keys: " + missingExtraIdInNomeItemExtraAssoc.joinToString(","))
        }

        // The itemId/VariantParentId label covers one query result, so the keys in this entry are
        // not split by which of the two columns they came from.
        val missingItemIdInNomeItemExtraAssoc = db.nomeItemExtraAssocDao().findMenuItemForeignKeys()
        missingItemIdInNomeItemExtraAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemExtraAssoc - Column: itemId/VariantParentId \nInvalid Keys: " + missingItemIdInNomeItemExtraAssoc.joinToString(","))
        }

        // Group tag links are checked for items here, after the earlier extra and ingredient
        // association checks and before the recipe ones below.
        val missingGroupTagIdInNomeItemGroupTagAssoc = db.nomeItemGroupTagAssocDao().findGroupTagForeignKey()
        missingGroupTagIdInNomeItemGroupTagAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemGroupTagAssoc - Column: groupTagId \nInvalid Keys: " + missingGroupTagIdInNomeItemGroupTagAssoc.joinToString(","))
        }

        val missingVariantParentIdInNomeItemGroupTagAssoc = db.nomeItemGroupTagAssocDao().findVariantParentIdForeignKey()
        missingVariantParentIdInNomeItemGroupTagAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemGroupTagAssoc - Column: variantParentId \nInvalid Keys: " + missingVariantParentIdInNomeItemGroupTagAssoc.joinToString(","))
        }

        val missingItemIdInNomeItemLabelTemplate = db.nomeItemLabelTemplateDao().findMenuItemForeignKeys()
        missingItemIdInNomeItemLabelTemplate.toList().let {
            if (it.isNotEmpty())
                // Unlike the other checks, this result is printed through a transform that keeps
                // only each element's itemId, so its elements are objects with an itemId property
                // and not bare keys. Inside the lambda, it means the element and hides the let
                // parameter of the same name.
                errorMessages.add("Table: NomeItemLabelTemplate - Column: itemId/VariantParentId \nInvalid Keys: " + missingItemIdInNomeItemLabelTemplate.joinToString(",", transform = { it.itemId }))
        }

        val missingItemIdInNomeItemMediaCategoryAssoc = db.nomeItemMediaCategoryAssocDao().findMenuItemForeignKeys()
        missingItemIdInNomeItemMediaCategoryAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemMediaCategoryAssoc - Column: itemId/VariantParentId \n Invalid Keys: " + missingItemIdInNomeItemMediaCategoryAssoc.joinToString(","))
        }

        // NomeItemMediaCategoryAssoc gets two entries at most, one for the item side and one for
        // mediaCategoryId.
        val missingMediaCategoryIdInNomeItemMediaCategoryAssoc = db.nomeItemMediaCategoryAssocDao().findMediaCategoryForeignKeys()
        missingMediaCategoryIdInNomeItemMediaCategoryAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemMediaCategoryAssoc - Column: mediaCategoryId \nInvalid Keys: " + missingMediaCategoryIdInNomeItemMediaCategoryAssoc.joinToString(","))
        }

        val missingRecipeIdInNomeItemRecipeAssoc = db.nomeItemRecipeAssocDao().findRecipeForeignKey()
        missingRecipeIdInNomeItemRecipeAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemRecipeAssoc - Column: recipeId \nInvalid Keys: " + missingRecipeIdInNomeItemRecipeAssoc.joinToString(","))
        }

        // NomeItemRecipeSizeAssoc is checked for recipeId and then for itemAssignedRecipeId, and
        // the latter's query name points it at the item recipe association DAO used just above.
        val missingRecipeIdInNomeItemRecipeSizeAssoc = db.nomeItemRecipeSizeAssocDao().findRecipeForeignKey()
        missingRecipeIdInNomeItemRecipeSizeAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemRecipeSizeAssoc - Column: recipeId \nInvalid Keys: " + missingRecipeIdInNomeItemRecipeSizeAssoc.joinToString(","))
        }

        val missingItemAssignedRecipeIdInNomeItemRecipeSizeAssoc = db.nomeItemRecipeSizeAssocDao().findItemRecipeAssocForeignKey()
        missingItemAssignedRecipeIdInNomeItemRecipeSizeAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemRecipeSizeAssoc - Column: itemAssignedRecipeId \nInvalid Keys: " + missingItemAssignedRecipeIdInNomeItemRecipeSizeAssoc.joinToString(","))
        }

        val missingItemIdInNomeItemTimerDetails = db.nomeItemTimerDetailsDao().findMenuItemForeignKeys()
        missingItemIdInNomeItemTimerDetails.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeItemTimerDetails - Column: itemId/VariantParentId \nInvalid Keys: " + missingItemIdInNomeItemTimerDetails.joinToString(","))
        }

        // Only labelSizeId is checked for NomeLabelSizeDows.
        val missingLabelSizeIdInNomeLabelSizeDows = db.nomeLabelSizeDowsDao().findLabelSizeForeignKey()
        missingLabelSizeIdInNomeLabelSizeDows.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeLabelSizeDows - Column: labelSizeId \nInvalid Keys: " + missingLabelSizeIdInNomeLabelSizeDows.joinToString(","))
        }

        val missingMediaCategoryIdInNomeMedia = db.nomeMediaDao().findMediaCategoryForeignKeys()
        missingMediaCategoryIdInNomeMedia.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMedia - Column: mediaCategoryId \nInvalid Keys: " + missingMediaCategoryIdInNomeMedia.joinToString(","))
        }

        // The media item association is checked first against menu items and then against media.
        val missingMediaItemIdInNomeMediaItemAssoc = db.nomeMediaItemAssocDao().findMenuItemForeignKeys()
        missingMediaItemIdInNomeMediaItemAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMediaItemAssoc - Column: itemId/VariantParentId \nInvalid Keys: " + missingMediaItemIdInNomeMediaItemAssoc.joinToString(","))
        }

        val missingMediaIdInNomeMediaItemAssoc = db.nomeMediaItemAssocDao().findMediaForeignKeys()
        missingMediaIdInNomeMediaItemAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMediaItemAssoc - Column: mediaId \nInvalid Keys: " + missingMediaIdInNomeMediaItemAssoc.joinToString(","))
        }

        val missingMenuIdInNomeMenuCategoryAssoc = db.nomeMenuCategoryAssocDao().findMenuForeignKeys()
        missingMenuIdInNomeMenuCategoryAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuCategoryAssoc - Column: menuId \nInvalid Keys: " + missingMenuIdInNomeMenuCategoryAssoc.joinToString(","))
        }

        val missingCategoryIdInNomeMenuCategoryAssoc = db.nomeMenuCategoryAssocDao().findCategoryForeignKey()
        missingCategoryIdInNomeMenuCategoryAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuCategoryAssoc - Column: categoryId \nInvalid Keys: " + missingCategoryIdInNomeMenuCategoryAssoc.joinToString(","))
        }

        // NomeMenuItemAssoc has three checks: menuId, itemAssignedRecipeSizeKey and
        // itemId/VariantParentId, each reported separately.
        val missingMenuIdInNomeMenuItemAssoc = db.nomeMenuItemAssocDao().findMenuForeignKeys()
        missingMenuIdInNomeMenuItemAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuItemAssoc - Column: menuId \nInvalid Keys: " + missingMenuIdInNomeMenuItemAssoc.joinToString(","))
        }

        val missingRecipeSizeIdInNomeMenuItemAssoc = db.nomeMenuItemAssocDao().findRecipeSizeForeignKey()
        missingRecipeSizeIdInNomeMenuItemAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuItemAssoc - Column: itemAssignedRecipeSizeKey \nInvalid Keys: " + missingRecipeSizeIdInNomeMenuItemAssoc.joinToString(","))
        }

        val missingMenuItemIdInNomeMenuItemAssoc = db.nomeMenuItemAssocDao().findMenuItemForeignKeys()
        missingMenuItemIdInNomeMenuItemAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuItemAssoc - Column: itemId/VariantParentId \nInvalid Keys: " + missingMenuItemIdInNomeMenuItemAssoc.joinToString(","))
        }

        // Menu item prices are checked against menus and then against currencies.
        val missingMenuIdInNomeMenuItemPrice = db.nomeMenuItemPriceDao().findMenuForeignKeys()
        missingMenuIdInNomeMenuItemPrice.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuItemPrice - Column: menuId \nInvalid Keys: " + missingMenuIdInNomeMenuItemPrice.joinToString(","))
        }

        val missingCurrencyIdInNomeMenuItemPrice = db.nomeMenuItemPriceDao().findCurrencyForeignKeys()
        missingCurrencyIdInNomeMenuItemPrice.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeMenuItemPrice - Column: currencyId \nInvalid Keys: " + missingCurrencyIdInNomeMenuItemPrice.joinToString(","))
        }

        val missingNutritionalPanelIdInNomeNutritionalFacts = db.nomeNutritionalFactDao().findNutritionalPanelForeignKey()
        missingNutritionalPanelIdInNomeNutritionalFacts.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeNutritionalFact - Column: nutritionalPanelId \nInvalid Keys: " + missingNutritionalPanelIdInNomeNutritionalFacts.joinToString(","))
        }

        val missingNutritionalPanelIdInNomeRecipe = db.nomeRecipeDao().findNutritionalPanelForeignKey()
        missingNutritionalPanelIdInNomeRecipe.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipe - Column: nutritionalPanelId \nInvalid Keys: " + missingNutritionalPanelIdInNomeRecipe.joinToString(","))
        }

        // The recipe tables follow, each association checked on both sides: group tags,
        // ingredients, and links from one recipe to another.
        val missingRecipeIdInNomeRecipeGroupTagAssoc = db.nomeRecipeGroupTagAssocDao().findRecipeForeignKey()
        missingRecipeIdInNomeRecipeGroupTagAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeGroupTagAssoc - Column: recipeId \nInvalid Keys: " + missingRecipeIdInNomeRecipeGroupTagAssoc.joinToString(","))
        }

        val missingGroupTagIdInNomeRecipeGroupTagAssoc = db.nomeRecipeGroupTagAssocDao().findGroupTagForeignKey()
        missingGroupTagIdInNomeRecipeGroupTagAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeGroupTagAssoc - Column: groupTagId \nInvalid Keys: " + missingGroupTagIdInNomeRecipeGroupTagAssoc.joinToString(","))
        }

        val missingRecipeIdInNomeRecipeIngredientAssoc = db.nomeRecipeIngredientAssocDao().findRecipeForeignKey()
        missingRecipeIdInNomeRecipeIngredientAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeIngredientAssoc - Column: recipeId \nInvalid Keys: " + missingRecipeIdInNomeRecipeIngredientAssoc.joinToString(","))
        }

        val missingIngredientIdInNomeRecipeIngredientAssoc = db.nomeRecipeIngredientAssocDao().findIngredientForeignKey()
        missingIngredientIdInNomeRecipeIngredientAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeIngredientAssoc - Column: ingredientId \nInvalid Keys: " + missingIngredientIdInNomeRecipeIngredientAssoc.joinToString(","))
        }

        val missingRecipeIdInNomeRecipeRecipeAssoc = db.nomeRecipeRecipeAssocDao().findRecipeForeignKey()
        missingRecipeIdInNomeRecipeRecipeAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeRecipeAssoc - Column: recipeId \nInvalid Keys: " + missingRecipeIdInNomeRecipeRecipeAssoc.joinToString(","))
        }

        // For the recipe-to-recipe association, recipeId and assignedRecipeId are checked
        // separately, so the two ends of the link get separate entries.
        val missingAssignedRecipeIdInNomeRecipeRecipeAssoc = db.nomeRecipeRecipeAssocDao().findAssignedRecipeForeignKey()
        missingAssignedRecipeIdInNomeRecipeRecipeAssoc.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: NomeRecipeRecipeAssoc - Column: assignedRecipeId \nInvalid Keys: " + missingAssignedRecipeIdInNomeRecipeRecipeAssoc.joinToString(","))
        }

        // The last three checks all use rolePermissionDao and are reported under the
        // rolesPermissions table, labelled roleId, moduleId and permissionId in that order.
        val missingRoleIdInRolesPermission = db.rolePermissionDao().getDefaultRoles()
        missingRoleIdInRolesPermission.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: rolesPermissions - Column: roleId \nInvalid Keys: " + missingRoleIdInRolesPermission.joinToString(","))
        }

        val missingModuleIdInRolesPermission = db.rolePermissionDao().getAllRoles()
        missingModuleIdInRolesPermission.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: rolesPermissions - Column: moduleId \nInvalid Keys: " + missingModuleIdInRolesPermission.joinToString(","))
        }

        val missingPermissionIdInRolesPermission = db.rolePermissionDao().getRemovedRoles()
        missingPermissionIdInRolesPermission.toList().let {
            if (it.isNotEmpty())
                errorMessages.add("Table: rolesPermissions - Column: permissionId \nInvalid Keys: " + missingPermissionIdInRolesPermission.joinToString(","))
        }

        // The entries are joined with a single new line, so there are no blank lines between them.
        // Because each entry already contains one new line, two entries give four lines of text.
        // With no entries this returns an empty string.
        return errorMessages.joinToString("\n")
    }
}
