/*
 * Gathers kiosk collections (menus, extras, nutrition, media, recipes, group tags, batches,
 * modules, prices, timers, label templates and scale containers, plus the association rows linking
 * them) into one object that Gson fills from a single JSON document. Each JSON array key is bound
 * by @SerializedName to a mutable, nullable ArrayList of one row type. Gson sets only the lists
 * whose keys appear in the input, and code that reads the object takes the lists from there.
 * Because the class extends PortalData, an instance can be passed wherever a PortalData is
 * expected.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.portal.PortalData
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeCurrency
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeExtraGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemExtraAssoc
import com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate
import com.bridabex.goops.database.kiosk.NomeItemTimerDetails
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeMenuItemPrice
import com.bridabex.goops.database.kiosk.NomeMenuStyle
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.database.kiosk.NomeNutritionalFactDetail
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import com.bridabex.goops.database.kiosk.NomeRecipeGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeRecipeIngredientAssoc
import com.bridabex.goops.database.kiosk.NomeRecipeRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeRollModule
import com.bridabex.goops.database.kiosk.NomeSelectionModule
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.database.kiosk.ScaleContainerAssignedItem
import com.bridabex.goops.database.media.NomeItemMediaCategoryAssoc
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.database.media.NomeMediaItemAssoc
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity

/**
 * The JSON key, not the property name, decides what Gson matches, and several differ:
 * "mediaCategoryItemAssocArray" fills itemMediaCategoryAssoc, "groupTagAssignedExtraArray" fills
 * extraGroupTagAssoc and "scaleContainer" fills scaleContainerArray. Renaming a property is
 * harmless to parsing, but changing a key string breaks it. Every parameter defaults to null, so
 * Kotlin emits a no-argument constructor and a key missing from the input leaves its list null,
 * while an empty JSON array yields an empty list; readers must handle both. The generated equals,
 * hashCode, toString and copy cover only these constructor properties, not any state inherited
 * from PortalData.
 */
data class KioskData(
    @SerializedName("extraArray") var extras: ArrayList<NomeExtra>? = null,
    @SerializedName("menuArray") var menus: ArrayList<NomeMenu>? = null,
    @SerializedName("menuStyleArray") var menuStyles: ArrayList<NomeMenuStyle>? = null,
    @SerializedName("nutritionalFactArray") var nutritionalFacts: ArrayList<NomeNutritionalFact>? = null,
    @SerializedName("nutritionalPanelArray") var nutritionalPanels: ArrayList<NomeNutritionalPanel>? = null,
    @SerializedName("nutritionalFactDetailsArray") var nutritionalFactDetails: ArrayList<NomeNutritionalFactDetail>? = null,
    @SerializedName("itemExtraAssocArray") var itemExtraAssoc: ArrayList<NomeItemExtraAssoc>? = null,
    @SerializedName("menuItemAssocArray") var menuItemAssoc: ArrayList<NomeMenuItemAssoc>? = null,
    @SerializedName("menuCategoryAssocArray") var menuCategoryAssoc: ArrayList<NomeMenuCategoryAssoc>? = null,
    @SerializedName("mediaCategoryArray") var mediaCategory: ArrayList<NomeMediaCategory>? = null,
    @SerializedName("mediaArray") var medias: ArrayList<NomeMedia>? = null,
    @SerializedName("mediaItemAssocArray") var mediaItemAssoc: ArrayList<NomeMediaItemAssoc>? = null,
    @SerializedName("mediaCategoryItemAssocArray") var itemMediaCategoryAssoc : ArrayList<NomeItemMediaCategoryAssoc>? = null,
    @SerializedName("batchArray") var batchArray: ArrayList<NomeBatchEntity>? = null,
    @SerializedName("batchDetailsArray") var batchDetails: ArrayList<NomeBatchDetailsEntity>? = null,
    @SerializedName("ingredientArray") var ingredientsArray: ArrayList<NomeIngredient>? = null,
    @SerializedName("currencyArray") var currencyArray: ArrayList<NomeCurrency>? = null,
    @SerializedName("recipeAssignedRecipeArray") var recipeRecipeAssocArray : ArrayList<NomeRecipeRecipeAssoc>? = null,
    @SerializedName("recipeAssignedIngredientArray") var recipeIngredientArrayAssoc : ArrayList<NomeRecipeIngredientAssoc>? = null,
    @SerializedName("groupTagArray") var groupTagArray : ArrayList<NomeGroupTag>? = null,
    @SerializedName("recipeAssignedGroupTagArray") var recipeGroupTagAssoc : ArrayList<NomeRecipeGroupTagAssoc>? = null,
    @SerializedName("itemAssignedGroupTagArray") var itemGroupTagAssoc : ArrayList<NomeItemGroupTagAssoc>? = null,
    @SerializedName("groupTagAssignedExtraArray") var extraGroupTagAssoc : ArrayList<NomeExtraGroupTagAssoc>? = null,
    @SerializedName("ingredientAssignedGroupTagArray") var ingredientGroupTagAssoc : ArrayList<NomeIngredientGroupTagAssoc>? = null,
    @SerializedName("configPresetArray") var configPresetArray : ArrayList<NomeConfigPreset>? = null,
    @SerializedName("rollModuleArray") var rollArray : ArrayList<NomeRollModule>? = null,
    @SerializedName("selectionModuleArray") var selectionArray : ArrayList<NomeSelectionModule>? = null,
    @SerializedName("menuItemPriceAssocArray") var menuItemPriceArray : ArrayList<NomeMenuItemPrice>? = null,
    @SerializedName("itemTimerDetailsArray") var itemTimerDetailsArray : ArrayList<NomeItemTimerDetails>? = null,
    @SerializedName("itemAssignedLabelTemplateArray") var itemAssignedLabelTemplateArray : ArrayList<NomeItemLabelTemplate>? = null,
    @SerializedName("scaleContainer") var scaleContainerArray : ArrayList<ScaleContainer>? = null,
    @SerializedName("scaleContainerAssignedItem") var scaleContainerAssignedItemArray : ArrayList<ScaleContainerAssignedItem>? = null

): PortalData()
