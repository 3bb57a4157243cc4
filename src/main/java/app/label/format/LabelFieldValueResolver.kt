/*
 * Turns a label field into the text a label prints. resolveCustomFieldValue reads a custom field
 * stored for an RF model from the local database. It picks between display text, user input, a
 * list option caption or the stored value, and passes that to LabelFieldFormatter.formatUserDate,
 * except for image fields, whose path is returned directly. resolvePricingValue matches the field
 * name against a pricing product's custom fields and formats the value by the type the pricing
 * session reports for that key. Neither returns null.
 */
package app.label.format

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

/**
 * Resolves display values for field-based label elements from local custom-field data
 * and pricing values.
 */
object LabelFieldValueResolver {
    fun resolveCustomFieldValue(
        labelItemModel: LabelItemModel,
        userDateInput: Date,
        rfModel: String?,
    ): String {
        // Null when rfModel is null or no stored field matches the model and fieldName; every
        // later branch then sees no stored value and no field type.
        val customfield = rfModel
            ?.let { model ->
                AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                    .nomeCustomFieldsDao()
                    .getCustomField(
                        model,
                        labelItemModel.fieldName.orEmpty(),
                    )
            }
        var result: String? = customfield?.value
        // A non-blank customDataName wins outright, so displayText is used and the list lookup is
        // skipped; without a matching custom field list, result stays the stored value.
        labelItemModel.customDataName.isNullOrBlank().let { isCustomdataname ->
            if (!isCustomdataname) {
                result = labelItemModel.displayText
            } else {
                val hasCustomFieldList = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                    .nomeCustomFieldListsDao()
                    .getCustomFieldList(labelItemModel.fieldName.orEmpty()) != null
                if (hasCustomFieldList) {
                    result = if (labelItemModel.requireUserInput == true) {
                        // The elvis binds after the safe calls, so pre and post text are stripped
                        // only from displayText and userInput is used as it is. Example:
                        // displayText "Lot: 42 kg" with preText "Lot: " and postText " kg" gives
                        // "42".
                        labelItemModel.userInput ?: labelItemModel.displayText
                            ?.removePrefix(labelItemModel.preText.orEmpty())
                            ?.removeSuffix(labelItemModel.postText.orEmpty())
                    } else {
                        // Maps the stored value to a caption by matching it against each option's
                        // displayName; no stored field or no match leaves result null.
                        customfield?.let { field ->
                            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                                .nomeListOptionsDao()
                                .getAllOptionsOfCustomList(labelItemModel.fieldName.orEmpty())
                                ?.firstOrNull { item -> item.displayName == field.value }
                                ?.caption
                        }
                    }
                }
            }
        }
        // Type 4 is an image field, type 3 a date field
        if (customfield != null && customfield.type == 4) {
            // Only the image case sets text here, and it bypasses date formatting.
            labelItemModel.text = customfield.imgPath
            // Returning here overrides whatever result was chosen above, including displayText
            // from a custom data name; a missing imgPath gives an empty string.
            return customfield.imgPath ?: ""
        }
        // The date flag is true only for a stored field of type 3; with no stored field it is
        // false and result may still be null.
        return LabelFieldFormatter.formatUserDate(
            flagDisplayDateDate = customfield?.type == 3,
            keyValue = result,
            userInputDate = userDateInput,
            labelItemModel = labelItemModel,
            tag = labelItemModel.format,
            localById = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
        )
    }

    fun resolvePricingValue(
        labelItemModel: LabelItemModel,
        pricingProduct: PricingProduct,
    ): String {
        // Matches on the label's fieldName; when keys repeat, the first match wins.
        val productCustomField = pricingProduct.customFields
            ?.firstOrNull { field ->
                field.key == labelItemModel.fieldName
            }
        // This is null when PricingGate.getPricingSession() is null, which sends the raw value
        // through the else branch.
        val customField = productCustomField
            ?.key
            ?.let { key ->
                PricingGate.getPricingSession()?.scanJobRepository?.getCustomFieldByKey(key)
            }

        return when {
            customField?.typeId == 7 -> {
                val defaultCurrencyId = AppSharedPreferences.get(SubWayApplication.getAppContext())
                    .getPricingLocationDefaultCurrency()
                // Uses the product's first price, falling back to the location default when there
                // are no prices or that price has no currencyId.
                val currencyId = pricingProduct.prices?.firstOrNull()?.currencyId
                    ?: defaultCurrencyId

                NumberFormatter.formatForSavedLocale(
                    f = productCustomField?.value?.toFloat(),
                    currency = currencyId,
                )
            }

            customField?.typeId == 8 -> {
                // For type 8 the stored value is an option id; that option's imageLink becomes a
                // local file path, and a missing option or link yields an empty string.
                customField.metadata
                    ?.options
                    ?.firstOrNull { option ->
                        option.id == productCustomField?.value
                    }
                    ?.imageLink
                    ?.let { imageLink ->
                        AppStorage.findFilePath(
                            SubWayApplication.getAppContext(),
                            imageLink,
                        )
                    }
            }

            else -> {
                // Also used when the session has no definition for the key; an absent product
                // field gives an empty string.
                productCustomField?.value
            }
        }.orEmpty()
    }
}
