/*
 * Describes the lists a portal sync response can carry, each filled by Gson from the JSON key
 * named in its @SerializedName annotation. Concrete payload types extend this class and expose the
 * lists through PortalDataInterface. Every list is nullable and defaults to null, so callers must
 * tell an absent key (null) apart from an empty array.
 */
package com.bridabex.goops.database.entity.sync.portal

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.PortalDataInterface
import com.bridabex.goops.database.kiosk.DynamicCustomField
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.database.kiosk.NomeCustomFieldLists
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.database.kiosk.NomeFonts
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizeDows
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.NomeListOptions
import com.bridabex.goops.database.kiosk.NomeRecipe

import java.util.ArrayList

/**
 * Several JSON keys differ from the Kotlin property names: for example "labelFontArray" fills
 * fontsArray and "itemAssignedRecipeArray" fills itemRecipeAssocArray. Renaming a property is
 * therefore harmless to parsing, but changing an annotation string changes which key is read. A
 * subclass may pass none of these arguments, since each has a default.
 */
abstract class PortalData(
    @SerializedName("labelTemplateArray") var labelTemplates: ArrayList<NomeLabelTemplate>? = null,
    @SerializedName("labelFontArray") var fontsArray: ArrayList<NomeFonts>? = null,
    @SerializedName("categoryArray") var categories: ArrayList<NomeCategory>? = null,
    @SerializedName("itemArray") var items: ArrayList<NomeItem>? = null,
    @SerializedName("labelSizeArray") var labelSizeArray: ArrayList<NomeLabelSizes>? = null,
    @SerializedName("labelSizeDOWArray") var labelSizeDows: ArrayList<NomeLabelSizeDows>? = null,
    @SerializedName("labelTemplateSizeAssocArray") var labelTemplateSizeAssocArray: ArrayList<NomeLabelSizeAssoc>? = null,
    @SerializedName("recipeArray") var recipeArray: ArrayList<NomeRecipe>? = null,
    @SerializedName("itemAssignedRecipeArray") var itemRecipeAssocArray: ArrayList<NomeItemRecipeAssoc>? = null,
    @SerializedName("itemAssignedRecipeSizeArray") var itemRecipeSizeArrayAssoc: ArrayList<NomeItemRecipeSizeAssoc>? = null,
    @SerializedName("customFieldArray") var customFields: ArrayList<NomeCustomFields>? = null,
    @SerializedName("listCustomFieldsArray") var listCustomFields: ArrayList<NomeCustomFieldLists>? = null,
    @SerializedName("dynamicCustomFieldsArray") var dynamicCustomFieldsArray: ArrayList<DynamicCustomField>? = null,
    @SerializedName("listOptionsArray") var listOptions: ArrayList<NomeListOptions>? = null,
) : PortalDataInterface
