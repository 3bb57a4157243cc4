package app.label

import labelinterfaces.MenuItemInterface
import app.label.custom.MenuItemResolver
import app.label.format.DateLabelFormatter
import app.label.format.ExtrasTextFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.LabelFieldValueResolver
import app.label.format.LabelTextBuilder
import app.label.format.LabelWeightFormatter
import app.label.format.PriceFormatter
import app.label.format.VoicePickTextResolver
import app.label.lookup.BarcodeTextResolver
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
 * Renders every label text field for one NomeItem. Most getters pass the per-label overrides in
 * labelCustomData ahead of the item's own fields. Several getters query the database directly on
 * the calling thread.
 */
class LabelItemRenderer(mNomeItem: NomeItem) : BaseLabelTextProvider(), MenuItemInterface {

    private var item: NomeItem = mNomeItem

    // =========================================================================
    // MENU ITEM TEXT
    // =========================================================================
    override fun getItemId(): String = item.id

    /**
     * The alternate barcode is always identical to the main barcode.
     */
    override fun getAltBarcodeText(labelItemModel: LabelItemModel): String =
        getBarcodeText(labelItemModel)

    override fun getBarcodeText(labelItemModel: LabelItemModel): String {
        // Variable weight items print the scale barcode when one is set
        if (item.variableWeightProduct == true) {
            val scaleValue = item.labelCustomData?.scaleData?.scaleValues?.scaleBarcode
            // Without a scale barcode, a variable weight item falls through to the normal barcode
            // chain below.
            if (scaleValue != null) {
                return BarcodeTextResolver
                    .formatText(labelItemModel,scaleValue) ?: ""
            }
        }

        // The price lookup barcode wins over the item code. If both are null the formatter
        // receives an empty string, and a null result from it also prints as empty.
        val baseBarcode = item.labelCustomData?.priceResult?.barcode
            ?: item.itemCode
            ?: ""

        return BarcodeTextResolver.formatText(labelItemModel,baseBarcode) ?: ""
    }

    /**
     * The default text and primary text are built identically.
     */
    override fun getDefaultText(labelItemModel: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(item, labelItemModel)

    override fun getPrimaryText(labelItemModel: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(item, labelItemModel)

    /**
     * When the model has no date, the current time is used.
     */
    override fun getVariantDateText(labelItemModel: LabelItemModel): String =
        LabelFieldValueResolver.resolveCustomFieldValue(labelItemModel, labelItemModel.date ?: Date(), item.variantParentId)

    override fun getExpiryDateText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatDateOrNowDisplay(
            labelItemModel.date,
            labelItemModel,
            labelItemModel.timeOfDay,
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    override fun getExpiryText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatModelDate(labelItemModel)

    /**
     * The extras receive the same barcode that getBarcodeText prints, so they follow the same
     * scale, price and item code precedence.
     */
    override fun getExtrasText(labelItemModel: LabelItemModel): String =
        ExtrasTextFormatter.formatExtras(
            item,
            item.extras,
            labelItemModel,
            getBarcodeText(labelItemModel),
            SubWayApplication.getAppContext()
        )

    override fun getRecipesText(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.appendSuffix(
            item.labelCustomData?.printableRecipes,
            labelItemModel.groupTagsRaw
        )
    }


    override fun getDisplayText(): String {
        // The variant parent name is offered ahead of the recipe-assigned and plain display names.
        return LabelFieldFormatter.selectByQuantity(
            item.maxCombinations,
            item.variantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedDisplayName,
            item.displayName
        )
    }

    override fun getSecDisplayText(): String {
        return LabelFieldFormatter.selectByQuantity(
            item.maxCombinations,
            item.secVariantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedSecDisplayName,
            item.secDisplayName
        )
    }

    override fun getPrintText(): String {
        // The candidates are passed in priority order: price caption, price name, variant parent
        // name, recipe-assigned print name, then the item's print name.
        return LabelFieldFormatter.selectFirstAvailable(
            item.maxCombinations,
            item.labelCustomData?.priceResult?.caption,
            item.labelCustomData?.priceResult?.name,
            item.variantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedPrintName,
            item.printName
        )
    }

    override fun getSecPrintText(): String {
        // This follows the same order as getPrintText, using the secondary fields.
        return LabelFieldFormatter.selectFirstAvailable(
            item.maxCombinations,
            item.labelCustomData?.priceResult?.secCaption,
            item.labelCustomData?.priceResult?.secName,
            item.secVariantParentName,
            item.labelCustomData?.itemRecipeResult?.itemAssignedSecPrintName,
            item.secPrintName
        )
    }

    override fun getUseByDescription(): String {
        return item.useByDescription ?: ""
    }

    override fun getPrepDescription(): String = item.prepDescription ?: ""
    override fun getSecDescription(): String = item.secDescription ?: ""
    override fun getDescription(): String = item.description ?: ""

    override fun getItemNameText(labelItemModel: LabelItemModel): String =
        VoicePickTextResolver.resolveVoicePickText(item, labelItemModel)

    /**
     * There are three price sources. The selected menu's stored price is used when there is no
     * custom price, the custom price when one is set, and priceResult when no menu is selected. A
     * null variableWeightProduct is treated as not variable weight in every branch.
     */
    override fun getPriceText(labelItemModel: LabelItemModel): String? {
        val context = SubWayApplication.getAppContext()
        if (item.labelCustomData?.selectedMenuId != null) {
            // Without a custom price, the price comes from the selected menu
            if (item.labelCustomData?.itemCustomPrice == null) {
                // This is a synchronous database read keyed by menu, item and variant parent.
                val price = AppDatabase.getAppDatabase(context).nomeMenuItemAssocDao().getNomeItemPrice(
                    item.labelCustomData?.selectedMenuId,
                    item.id,
                    item.variantParentId
                )

                // Both price and unitPrice must be present. If either is missing the label gets an
                // empty string, not a partial price.
                return if (price?.price != null && price.unitPrice != null) {
                    PriceValue(price.price, price.unitPrice).getPrintPrice(item.variableWeightProduct == true)
                } else {
                    ""
                }
            } else {
                val price = item.labelCustomData?.itemCustomPrice
                return price?.getPrintPrice(item.variableWeightProduct == true)
            }
        } else {
            // Price and currency are passed through even when null, so formatting an absent price
            // is left to PriceValue.
            val resultPrice = item.labelCustomData?.priceResult?.price
            val resultCurrency = item.labelCustomData?.priceResult?.currency

            return PriceValue(resultPrice, resultCurrency).getPrintPrice(item.variableWeightProduct == true)
        }
    }

    /**
     * The recipe management flag is on only for the setting value "true" in any letter case. Any
     * other value turns it off.
     */
    override fun getPriceLine(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.formatItemPrice(
            labelItemModel.primaryName,
            labelItemModel.title,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.formatInt,
            labelItemModel.formatFloat,
            labelItemModel.netWeightUnit,
            labelItemModel.count,
            labelItemModel.isVariableWeight,
            item.netWeightUom,
            item.labelCustomData?.itemCustomPrice?.value,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.customDate,
            labelItemModel.secondary,
            labelItemModel.language,
            item.labelCustomData?.itemCustomPrice?.symbol,
            labelItemModel.displayZone,
            item.variantParentId
        )
    }

    /**
     * The nutritional panel is read even when a label-specific value exists. The label value is
     * passed first.
     */
    override fun getAllergensText(): String {
        val fromLabel = item.labelCustomData?.customAllergens
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeNutritionalPanelDao()
            .getNutritionalPanel(item.nutritionalPanelId)
            ?.allergens

        return LabelFieldFormatter.firstNonNull(fromLabel, fromDb)
    }

    /**
     * As with allergens, both sources are fetched and the label value is passed first.
     */
    override fun getIngredientsText(): String {
        val fromLabel = item.labelCustomData?.customIngredients
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeNutritionalPanelDao()
            .getNutritionalPanel(item.nutritionalPanelId)
            ?.ingredients

        return LabelFieldFormatter.firstNonNull(fromLabel, fromDb)
    }

    override fun getNutritionText(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.nutritionalFactText(
            item.labelCustomData?.factValues,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.properties?.key,
            labelItemModel.properties?.iteration,
            labelItemModel.properties?.precision,
            labelItemModel.properties?.showUom,
            labelItemModel.flags,
            labelItemModel.showDetails
        )
    }

    /**
     * The shelf life offset is measured from the model date, or from now when it is absent.
     */
    override fun getShelfLifeText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatOffsetDate(
            item.shelfLifeHours,
            labelItemModel.date ?: Date(),
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    /**
     * End of day applies only when timeOfDay is exactly "eod", which is case-sensitive.
     */
    override fun getEodShelfLifeText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.formatFloatOffsetLabel(
            labelItemModel.timeOfDay == "eod",
            item.shelfLifeHours,
            labelItemModel.date ?: Date(),
            labelItemModel,
            labelItemModel.customDate,
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )

    /**
     * A null raw tag string is replaced with an empty string before joining with the item's
     * filtered tags.
     */
    override fun getGroupTagsText(labelItemModel: LabelItemModel): String {
        return LabelFieldFormatter.joinSorted(
            labelItemModel.groupTagsRaw ?: "",
            item.labelCustomData?.filteredGroupTags
        )
    }

    override fun getScaledNetWeightText(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatWeight(
            labelItemModel.weight,
            labelItemModel.isVariableWeight,
            item.netWeightUom,
            item.labelCustomData?.scaleData?.scaleTareWeight,
            labelItemModel.netWeightUnit,
            labelItemModel.quantity,
            item.labelCustomData?.scaleData?.scaleWeightValues,
            labelItemModel.language
        )

    override fun getNetWeightText(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatLabelWeight(
            labelItemModel.weight,
            labelItemModel.isVariableWeight,
            item.netWeightUom,
            item.labelCustomData?.scaleData?.scaledNetWeight,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.netWeightUnit,
            labelItemModel.quantity,
            labelItemModel.labelType,
            labelItemModel,
            item.labelCustomData?.scaleData?.scaleTareWeight,
            item.labelCustomData?.scaleData?.scaleWeightValues,
            labelItemModel.language
        )

    override fun getNetWeightLine(labelItemModel: LabelItemModel): String =
        LabelWeightFormatter.formatAmount(
            labelItemModel.weight,
            labelItemModel.isVariableWeight,
            item.netWeightUom,
            item.labelCustomData?.itemCustomNetWeight,
            item.netWeightValue,
            labelItemModel.netWeightUnit,
            labelItemModel.quantity,
            SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelItemModel.language
        )

    /**
     * The date is shown only when the model carries no discard date. The item's per-type shelf
     * lives are all passed so the formatter can pick by discard type.
     */
    override fun getDiscardDateText(labelItemModel: LabelItemModel): String {
        val app = SubWayApplication.getAppContext()
        val selectedMenu = AppDatabase.getAppDatabase(app)
            .nomeMenuDao()
            .getMenuById(item.labelCustomData?.selectedMenuId)

        return DateLabelFormatter.updateLabelDates(
            showDate = labelItemModel.discardDate == null,
            shelfLife = item.shelfLifeHours,
            printDate = labelItemModel.date,
            killDateShelfLife = selectedMenu?.killDateShelfLife,
            itemCount = labelItemModel,
            timeOfDay = labelItemModel.timeOfDay,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            itemDiscard = labelItemModel.discardDate?.type,
            labelDiscard = item.customShelfLifeHours,
            labelKill = item.killShelfLifeHours,
            labelDefrost = item.defrostShelfLifeHours,
            labelThawed = item.thawedShelfLifeHours,
            labelHeat = item.heatedShelfLifeHours,
            hasReference = labelItemModel.discardDate?.hasReference,
            dateType = labelItemModel.discardDate?.referenceType,
        )

    }

    /**
     * The print date is taken as the current time here, not as labelItemModel.date like the other
     * date getters use, so this line never follows a back-dated label.
     */
    override fun getDiscardDateLine(labelItemModel: LabelItemModel): String {
        val printDate = Date()

        // A known discard type uses only its own shelf life; anything else falls back to the item's shelf life
        val discardLabel = if (labelItemModel.kind == "discardDate") {
            val customDate = when (labelItemModel.discardType) {
                "customDate" -> item.customShelfLifeHours
                "killDate" -> item.killShelfLifeHours
                "defrostDate" -> item.defrostShelfLifeHours
                "thawingDate" -> item.thawedShelfLifeHours
                "heatingDate" -> item.heatedShelfLifeHours
                else -> item.shelfLifeHours
            }

            // A missing shelf life for the chosen type leaves discardLabel null rather than
            // falling back to another type.
            customDate?.let {
                it.calculateExpiryDate(printDate)
            }
        } else null

        return LabelFieldFormatter.resolveLabelField(
            kind = labelItemModel.kind,
            rangeType = labelItemModel.rangeType,
            labelCustomData = item.labelCustomData?.allGroupTags,
            count = labelItemModel.refCode,
            showDate = labelItemModel.showDetails,
            isBetween = labelItemModel.rangeType == "between",
            tag = labelItemModel.tags,
            code = labelItemModel.sortOrder,
            discardLabel = discardLabel
        )
    }

    /**
     * The date is cloned so the formatter cannot mutate the model's Date. A null model date skips
     * the clone and falls back to now.
     */
    override fun getTodaysDateText(labelItemModel: LabelItemModel): String =
        DateLabelFormatter.resolveLabel(
            isToday = labelItemModel.dateMode == "now",
            todaysDate = true,
            todaysDateEOD = labelItemModel.timeOfDay == "eod",
            date = labelItemModel.date?.clone() as Date? ?: Date(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            pattern = labelItemModel.customDate
                ?: labelItemModel.dateSource?.normalizeDatePattern(),
            dateRangeLable = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
            todaysDateDaysLabel = true,
            showDetails = labelItemModel.showDetails,
            itemCount = labelItemModel.itemCount
        )

    override fun getVariantParentName(): String = item.variantParentName ?: ""
    override fun getSecVariantParentName(): String = item.secVariantParentName ?: ""

    override fun getScaleInfoText(labelItemModel: LabelItemModel): String {
        val app = SubWayApplication.getAppContext()
        // The language region comes from the selected menu, and the currency code from the scale's
        // currency key. Either is null when its record is not found.
        val zone = AppDatabase.getAppDatabase(app)
            .nomeMenuDao()
            .getMenuById(item.labelCustomData?.selectedMenuId)
            ?.primaryLangRegion

        val context = SubWayApplication.getAppContext()
        val currencyCode = AppDatabase.getAppDatabase(context)
            .nomeCurrencyDao()
            .getByID(item.labelCustomData?.scaleData?.scaleValues?.scaleCurrencyKey)
            ?.code

        return PriceFormatter.formatPriceWithQuantity(
            isByWeight = item.variableWeightProduct,
            langRegion = zone,
            currency = currencyCode,
            price = item.labelCustomData?.scaleData?.scaleValues?.scalePricePerUoM,
            weight = item.labelCustomData?.scaleData?.scaleValues?.scaleWeight,
            units = labelItemModel.quantity,
            multiQuantity = labelItemModel.groupTagsRaw,
            multiUnit = item.labelCustomData?.scaleData?.scaleValues?.scaleUoM,
        )
    }

    // =========================================================================
    // CATEGORY HELPERS
    // =========================================================================

    override fun getCategoryText(): String {
        // The application-wide category value is offered ahead of the item's own category name. It
        // is shared by every item rendered while it is set.
        val fromLabel = SubWayApplication.categoryValue
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeCategoryDao()
            .getCategoryEntityById(item.categoryId)
            ?.name

        return LabelFieldFormatter.firstNonEmpty(fromLabel, fromDb)
    }

    override fun getSecCategoryText(): String {
        // This uses the same application-wide precedence as getCategoryText, applied to the
        // secondary name.
        val fromLabel = SubWayApplication.secCategoryValue
        val fromDb = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .nomeCategoryDao()
            .getCategoryEntityById(item.categoryId)
            ?.secName

        return LabelFieldFormatter.firstNonEmpty(fromLabel, fromDb)
    }

    /**
     * A value from MenuItemResolver overrides the base behaviour. Only a null result falls back to
     * the superclass.
     */
    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        return MenuItemResolver.resolveMenuItem(labelItemModel, this)
            ?: super.resolveLabel(labelItemModel)
    }

}
