/*
 * Turns one NomeItem into the text of each label field that a template asks for through
 * MenuItemInterface. Each override reads the item's own fields and its labelCustomData, and
 * sometimes the app database, app-wide values or the hasRecipeManagement setting. It then passes
 * them, with the LabelItemModel that describes the field being printed, to a formatter object that
 * builds the final string. Most fields are resolved on their own, but itemBarcode feeds
 * barcodeValue and barcode, and killDate reuses discardDate. resolveLabel tries MenuItemResolver
 * first and falls back to the base class. Several getters run database queries on every call, so a
 * label with many fields queries repeatedly.
 */
package app.label

import labelinterfaces.MenuItemInterface
import app.label.custom.MenuItemResolver
import app.label.format.DateLabelFormatter
import app.label.format.BarcodeValueBuilder as ExtrasTextFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.LabelFieldValueResolver
import app.label.format.LabelTextBuilder
import app.label.format.LabelWeightFormatter
import app.label.format.PriceFormatter
import app.label.format.VoicePickTextResolver
import app.label.lookup.LabelTextBuilder as BarcodeTextResolver
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.calculateExpiryDate
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

/**
 * Wraps one item for its whole life, and every field text is computed afresh on each call rather
 * than stored.
 */
class LabelItemRenderer(mNomeItem: NomeItem) : BaseLabelTextProvider(), MenuItemInterface {

    /**
     * The item that every getter reads; it is set once from the constructor argument.
     */
    private var item: NomeItem = mNomeItem

    // =========================================================================
    // MENU ITEM TEXT
    // =========================================================================
    override fun itemId(): String = item.id

    /**
     * Delegates so that the barcode value field and the item barcode field always print the same
     * text.
     */
    override fun barcodeValue(labelItemModel: LabelItemModel): String =
        itemBarcode(labelItemModel)

    /**
     * The scale barcode wins only for variable weight items that have one. Otherwise the chain is
     * price result barcode, then item code, then empty. For example, a fixed weight item with no
     * price result barcode and itemCode "123" formats "123". A variable weight item without a
     * scale barcode falls through to the same chain, and a null from formatText becomes an empty
     * string.
     */
    override fun itemBarcode(labelItemModel: LabelItemModel): String {
        // Variable weight items print the scale barcode when one is set
        if (item.variableWeightProduct == true) {
            val scaleValue = item.labelCustomData?.scaleData?.scaleValues?.scaleBarcode
            if (scaleValue != null) {
                return BarcodeTextResolver
                    .formatText(labelItemModel,scaleValue) ?: ""
            }
        }

        val baseBarcode = item.labelCustomData?.priceResult?.barcode
            ?: item.itemCode
            ?: ""

        return BarcodeTextResolver.formatText(labelItemModel,baseBarcode) ?: ""
    }

    /**
     * The composite and add-on composite fields call the same builder with the same arguments, so
     * both print identical text.
     */
    override fun compositeField(labelItemModel: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(item, labelItemModel)

    override fun addonCompositeField(labelItemModel: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(item, labelItemModel)

    /**
     * A model without a dateValue is resolved against the current time at the moment of the call.
     */
    override fun customField(labelItemModel: LabelItemModel): String =
        LabelFieldValueResolver.resolveCustomFieldValue(labelItemModel, labelItemModel.dateValue ?: Date(), item.variantParentId)

    /**
     * Unlike most date getters, this one passes dateValue as it is, even when it is null, and
     * leaves any missing date to the formatter. The model's localeId is mapped to a Locale for
     * formatting.
     */
    fun getExpiryDateText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatDateOrNowDisplay(
            labelItemModel.dateValue,
            labelItemModel,
            labelItemModel.format,
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    override fun referenceDiscardDate(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatReferenceDiscardDate(labelItemModel)

    /**
     * Receives the already formatted itemBarcode text together with the item's extras, so any
     * barcode it builds starts from the same value as the item barcode field.
     */
    override fun barcode(labelItemModel: LabelItemModel): String =
        ExtrasTextFormatter.resolveBarcode(
            item,
            item.extras,
            labelItemModel,
            itemBarcode(labelItemModel),
            SubWayApplication.getAppContext()
        )

    /**
     * Applies the model's separator text to the printable recipes held in labelCustomData.
     */
    override fun recipesField(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.replaceSeparator(
            item.labelCustomData?.printableRecipes,
            labelItemModel.separatorText
        )
    }


    /**
     * The formatter chooses among the variant parent name, the recipe-assigned name and the plain
     * display name, with maxCombinations passed in for that choice.
     */
    override fun displayName(): String {
        return LabelFieldFormatter.countedText(
            item.maxCombinations,
            item.variantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedDisplayName,
            item.displayName
        )
    }

    override fun secondaryDisplayName(): String {
        return LabelFieldFormatter.countedText(
            item.maxCombinations,
            item.secVariantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedSecDisplayName,
            item.secDisplayName
        )
    }

    /**
     * Like displayName, but the price result caption and name are offered first as overrides.
     * secondaryPrintName mirrors this with the secondary fields.
     */
    override fun printName(): String {
        return LabelFieldFormatter.countedTextWithOverride(
            item.maxCombinations,
            item.labelCustomData?.priceResult?.caption,
            item.labelCustomData?.priceResult?.name,
            item.variantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedPrintName,
            item.printName
        )
    }

    override fun secondaryPrintName(): String {
        return LabelFieldFormatter.countedTextWithOverride(
            item.maxCombinations,
            item.labelCustomData?.priceResult?.secCaption,
            item.labelCustomData?.priceResult?.secName,
            item.secVariantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedSecPrintName,
            item.secPrintName
        )
    }

    /**
     * This and the description getters below turn a missing value into an empty string, so
     * templates never receive null.
     */
    override fun useByDescription(): String {
        return item.useByDescription ?: ""
    }

    override fun prepDescription(): String = item.prepDescription ?: ""
    override fun secondaryDescription(): String = item.secDescription ?: ""
    override fun description(): String = item.description ?: ""

    override fun voicePick(labelItemModel: LabelItemModel): String =
        VoicePickTextResolver.resolveVoicePickText(item, labelItemModel)

    /**
     * Three price sources exist: the selected menu's price, a custom price, or the price result.
     * The variable weight flag is passed to getPrintPrice in every branch, and a null flag counts
     * as false.
     */
    override fun price(labelItemModel: LabelItemModel): String? {
        val context = SubWayApplication.getAppContext()
        // A selected menu decides between the menu price and the custom price; without one, the
        // price result is used.
        if (item.labelCustomData?.selectedMenuId != null) {
            // Without a custom price, the price comes from the selected menu
            if (item.labelCustomData?.itemCustomPrice == null) {
                // Looks up the price by menu, item id and variant parent id, so each variant can
                // carry its own menu price.
                val price = AppDatabase.getAppDatabase(context).nomeMenuItemAssocDao().getNomeItemPrice(
                    item.labelCustomData?.selectedMenuId,
                    item.id,
                    item.variantParentId
                )

                // Both price and unitPrice must be present. If either is missing, the field prints
                // an empty string rather than null.
                return if (price?.price != null && price.unitPrice != null) {
                    PriceValue(price.price, price.unitPrice).getPrintPrice(item.variableWeightProduct == true)
                } else {
                    ""
                }
            } else {
                // Already known to be non-null from the check above, so this branch returns
                // whatever getPrintPrice gives.
                val price = item.labelCustomData?.itemCustomPrice
                return price?.getPrintPrice(item.variableWeightProduct == true)
            }
        } else {
            // A PriceValue is built even when both price and currency are null, and the result is
            // left to getPrintPrice.
            val resultPrice = item.labelCustomData?.priceResult?.price
            val resultCurrency = item.labelCustomData?.priceResult?.currency

            return PriceValue(resultPrice, resultCurrency).getPrintPrice(item.variableWeightProduct == true)
        }
    }

    /**
     * Forwards the model's operation settings, the custom or stored net weight and the custom
     * price to one formatter. The hasRecipeManagement setting is read on every call and compared
     * ignoring case, so "TRUE" also enables it.
     */
    override fun calculatedField(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.formatItemPrice(
            labelItemModel.calculatedField,
            labelItemModel.operandField,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.operation,
            labelItemModel.operator,
            labelItemModel.uomFormat,
            labelItemModel.decimalCount,
            labelItemModel.showUom,
            item.netWeightUom,
            item.labelCustomData?.itemCustomPrice?.value,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.fieldName,
            labelItemModel.operandCustomFieldKey,
            labelItemModel.rounding,
            item.labelCustomData?.itemCustomPrice?.symbol,
            labelItemModel.fixedCurrency,
            item.variantParentId
        )
    }

    /**
     * A custom allergen text on the label is preferred over the nutritional panel's. The panel
     * query runs on every call, even when the custom value exists.
     */
    override fun allergens(): String {
        val fromLabel = item.labelCustomData?.customAllergens
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeNutritionalPanelDao()
            .getNutritionalPanel(item.nutritionalPanelId)
            ?.allergens

        return LabelFieldFormatter.firstNonNull(fromLabel, fromDb)
    }

    /**
     * Same precedence as allergens: the custom ingredients first, then the nutritional panel
     * stored in the database.
     */
    override fun ingredients(): String {
        val fromLabel = item.labelCustomData?.customIngredients
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeNutritionalPanelDao()
            .getNutritionalPanel(item.nutritionalPanelId)
            ?.ingredients

        return LabelFieldFormatter.firstNonNull(fromLabel, fromDb)
    }

    /**
     * When the model has no properties, key, iteration, precision and showUom are each passed as
     * null.
     */
    override fun nutritionFact(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.nutritionalFactText(
            item.labelCustomData?.factValues,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.properties?.key,
            labelItemModel.properties?.iteration,
            labelItemModel.properties?.precision,
            labelItemModel.properties?.showUom,
            labelItemModel.hidePrecisionForWholeNumber,
            labelItemModel.value
        )
    }

    /**
     * Offsets the item's shelf life from the model's date, or from the current time when no date
     * is set.
     */
    fun getShelfLifeText(labelItemModel: LabelItemModel): String? =
        DateLabelFormatter.formatOffsetDate(
            item.shelfLifeHours,
            labelItemModel.dateValue ?: Date(),
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    /**
     * Only the exact value "eod" turns on the end-of-day option; any other value or null leaves it
     * off.
     */
    override fun shelfLifeHours(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatFloatOffsetLabel(
            labelItemModel.endOfDayOption == "eod",
            item.shelfLifeHours,
            labelItemModel.dateValue ?: Date(),
            labelItemModel,
            labelItemModel.format,
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    /**
     * A missing separator becomes an empty string, so the filtered group tags are joined without
     * anything between them.
     */
    override fun groupTags(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.combineWithSeparator(
            labelItemModel.separatorText ?: "",
            item.labelCustomData?.filteredGroupTags
        )
    }

    /**
     * Formats the scale tare weight using the model's percentage, unit format, decimal count and
     * rounding, with the item's net weight unit.
     */
    override fun tareWeight(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatWeight(
            labelItemModel.percentage,
            labelItemModel.showUom,
            item.netWeightUom,
            item.labelCustomData?.scaleData?.scaleTareWeight,
            labelItemModel.uomFormat,
            labelItemModel.decimalCount,
            item.labelCustomData?.scaleData?.scaleWeightValues,
            labelItemModel.rounding
        )

    /**
     * Receives the scaled net weight, the custom net weight and the stored net weight together,
     * plus any unit override from the model, and leaves the choice among them to the formatter.
     */
    override fun scaleWeight(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatLabelWeight(
            labelItemModel.percentage,
            labelItemModel.showUom,
            item.netWeightUom,
            item.labelCustomData?.scaleData?.scaledNetWeight,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.uomFormat,
            labelItemModel.decimalCount,
            labelItemModel.weightUomOverride,
            labelItemModel,
            item.labelCustomData?.scaleData?.scaleTareWeight,
            item.labelCustomData?.scaleData?.scaleWeightValues,
            labelItemModel.rounding
        )

    /**
     * Unlike scaleWeight, no scale data is passed here: only the custom or stored net weight and
     * the hasRecipeManagement setting.
     */
    override fun netWeight(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatScaledPrice(
            labelItemModel.percentage,
            labelItemModel.showUom,
            item.netWeightUom,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.uomFormat,
            labelItemModel.decimalCount,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.rounding
        )

    /**
     * A missing selected menu id is queried as an empty string. When no menu is returned, the
     * menu's kill date shelf life is passed as null.
     */
    override fun discardDate(labelItemModel: LabelItemModel): String {
        val app = SubWayApplication.getAppContext()
        val selectedMenu = AppDatabase.getAppDatabase(app)
            .nomeMenuDao()
            .getMenuById(item.labelCustomData?.selectedMenuId.orEmpty())

        // offsetSeconds is true only when the model has no discard date settings. Every per-type
        // shelf life is passed, so the formatter can pick one by dateType and an optional
        // reference type.
        return DateLabelFormatter.updateLabelDates(
            offsetSeconds = labelItemModel.discardDateModel == null,
            defaultDateSeconds = item.shelfLifeHours,
            labelDate = labelItemModel.dateValue,
            offsetHoursReal = selectedMenu?.killDateShelfLife,
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format,
            localById = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            dateType = labelItemModel.discardDateModel?.type,
            customDateSeconds = item.customShelfLifeHours,
            killDateSeconds = item.killShelfLifeHours,
            defrostDateSeconds = item.defrostShelfLifeHours,
            thawingDateSeconds = item.thawedShelfLifeHours,
            heatingDateSeconds = item.heatedShelfLifeHours,
            getReference_discard_date = labelItemModel.discardDateModel?.hasReference,
            referenceDateType = labelItemModel.discardDateModel?.referenceType,
        )

    }

    /**
     * The kill date field prints exactly what discardDate produces for the same model.
     */
    override fun killDate(labelItemModel: LabelItemModel): String = discardDate(labelItemModel)

    override fun conditionalLabel(labelItemModel: LabelItemModel): String {
        // Captures the current moment once and uses it as the base for the expiry calculation
        // below.
        val printDate = Date()

        // A known discard type uses only its own shelf life; anything else falls back to the item's shelf life
        val discardLabel = if (labelItemModel.preCondition == "discardDate") {
            // For example, type "killDate" with killShelfLifeHours null gives null here. The
            // item's shelfLifeHours is used only when the type is not one of these five.
            val customDate = when (labelItemModel.discardDateModel?.type) {
                "customDate" -> item.customShelfLifeHours
                "killDate" -> item.killShelfLifeHours
                "defrostDate" -> item.defrostShelfLifeHours
                "thawingDate" -> item.thawedShelfLifeHours
                "heatingDate" -> item.heatedShelfLifeHours
                else -> item.shelfLifeHours
            }

            // A null shelf life leaves the date null rather than computing an expiry from now.
            customDate?.let {
                it.calculateExpiryDate(printDate)
            }
        } else null

        // Group tags, the comparison operand and values, and the optional time window are passed
        // together; the window is used only when the operand is "between".
        return LabelFieldFormatter.conditionalText(
            fieldType = labelItemModel.preCondition,
            keyCheck = labelItemModel.operand,
            list = item.labelCustomData?.allGroupTags,
            keyCheckString = labelItemModel.postCondition,
            keyValue = labelItemModel.value,
            timeLimited = labelItemModel.operand == "between",
            startDate = labelItemModel.fromTime,
            endDate = labelItemModel.toTime,
            date = discardLabel
        )
    }

    /**
     * Passes a copy of the model's date, or the current time, so the Date stored in the model is
     * not the instance handed to the formatter. When the model has no format, the normalized
     * additional format is used instead.
     */
    override fun date(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.resolveLabel(
            isDateSelected = labelItemModel.option == "now",
            isTodayDate = true,
            isChecked = labelItemModel.endOfDayOption == "eod",
            userInputDate = labelItemModel.dateValue?.clone() as Date? ?: Date(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format
                ?: labelItemModel.dateAdditionalFormat?.normalizeDatePattern(),
            todayDateString = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
            isEmptyInfoLabel = true,
            primaryDefault = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )

    /**
     * Null variant parent names become empty strings.
     */
    override fun variantParentName(): String = item.variantParentName ?: ""
    override fun secondaryVariantParentName(): String = item.secVariantParentName ?: ""

    /**
     * Builds the price-per-weight text from the scale values. The selected menu's primary language
     * region is passed as the dual-price input, and the currency code is looked up from the scale
     * currency key.
     */
    override fun pricePerWeight(labelItemModel: LabelItemModel): String {
        val app = SubWayApplication.getAppContext()
        val zone = AppDatabase.getAppDatabase(app)
            .nomeMenuDao()
            .getMenuById(item.labelCustomData?.selectedMenuId.orEmpty())
            ?.primaryLangRegion

        val context = SubWayApplication.getAppContext()
        // A missing scale currency key is queried as an empty string, and a currency that is not
        // found gives a null code.
        val currencyCode = AppDatabase.getAppDatabase(context)
            .nomeCurrencyDao()
            .getByID(item.labelCustomData?.scaleData?.scaleValues?.scaleCurrencyKey.orEmpty())
            ?.code

        return PriceFormatter.formatPriceWithQuantity(
            showPrice = item.variableWeightProduct,
            showDualPrice = zone,
            currencySecondary = currencyCode,
            formattedPriceSecondary = item.labelCustomData?.scaleData?.scaleValues?.scalePricePerUoM,
            formattedValue = item.labelCustomData?.scaleData?.scaleValues?.scaleWeight,
            numberOfDecimals = labelItemModel.decimalCount,
            amountPriceSeparator = labelItemModel.separatorText,
            dualPriceSuffix = item.labelCustomData?.scaleData?.scaleValues?.scaleUoM,
        )
    }

    // =========================================================================
    // CATEGORY HELPERS
    // =========================================================================

    override fun category(): String {
        // An app-wide category value, when it is not empty, wins over the category name stored for
        // the item's categoryId.
        val fromLabel = SubWayApplication.categoryValue
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeCategoryDao()
            .getCategoryEntityById(item.categoryId.orEmpty())
            ?.name

        return LabelFieldFormatter.firstNonEmpty(fromLabel, fromDb)
    }

    override fun secondaryCategory(): String {
        // Uses the same category row as category(), but reads its secondary name and checks the
        // app-wide secondary value first.
        val fromLabel = SubWayApplication.secCategoryValue
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeCategoryDao()
            .getCategoryEntityById(item.categoryId.orEmpty())
            ?.secName

        return LabelFieldFormatter.firstNonEmpty(fromLabel, fromDb)
    }

    /**
     * MenuItemResolver receives this renderer, so it can call any of the getters above. A null
     * result means the base class resolution is used instead.
     */
    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        return MenuItemResolver.resolveMenuItem(labelItemModel, this)
            ?: super.resolveLabel(labelItemModel)
    }

}
