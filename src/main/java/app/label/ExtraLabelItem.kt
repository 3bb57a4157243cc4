/*
 * Turns a printable entity, cast to NomeExtra, into the label texts the label engine asks for
 * through BaseLabelTextProvider and AddOnsInterface. Each override pairs the extra's own fields
 * with the LabelItemModel of the field being drawn and passes both to a formatter object
 * (LabelFieldFormatter, DateLabelFormatter, LabelWeightFormatter, PriceFormatter and others),
 * which builds the text. resolveLabel first offers the field to AddOnsResolver with this object
 * and falls back to the base class only when that returns null. Menu, panel and currency rows come
 * from the app database, and the recipe-management setting is read again on each call, so nothing
 * but the cast extra is kept between calls. The get...Text helpers forward to overrides or repeat
 * their arguments, so they follow whatever those produce.
 */
package app.label

import labelinterfaces.AddOnsInterface
import app.label.lookup.LabelTextBuilder as CodeTextFormatter
import app.label.custom.AddOnsResolver
import app.label.format.BarcodeValueBuilder
import app.label.format.DateLabelFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.LabelFieldValueResolver
import app.label.format.LabelTextBuilder
import app.label.format.LabelWeightFormatter
import app.label.format.PriceFormatter
import app.label.format.VoicePickTextResolver
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.calculateExpiryDate
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

/**
 * One instance wraps one entity for its whole life; every text comes from that entity plus the
 * model passed to each call.
 */
class ExtraLabelItem(printableEntity: PrintableEntity) :
    BaseLabelTextProvider(),
    AddOnsInterface {
    /**
     * The cast throws ClassCastException if a non-null entity of another type is passed, so the
     * object can only be built for extras.
     */
    private val extra = printableEntity as NomeExtra

    /**
     * The recipe-management setting is read on every call. Only "true", in any letter case, turns it
     * on; every other value, null included, leaves it off. Extras pass no custom field key.
     */
    override fun calculatedField(model: LabelItemModel): String =
        LabelFieldFormatter.formatItemPriceRounded(
            fieldType = model.calculatedField,
            fieldKeyPriceSwitch = model.operandField,
            fieldKeyNetWeightRef = extra.netWeight?.toString(),
            fieldKeyNetWeightValue = extra.netWeightValue,
            printCurrencyFlag = model.operation,
            rawKeyValue = model.operator,
            weightUnitType = model.uomFormat,
            decimalPrecision = model.decimalCount,
            does5Decimals = model.showUom,
            powerValue = extra.netWeightUom,
            itemRawPrice = extra.price,
            printNetWeightValue = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            referencePriceKey = model.fieldName,
            priceSwitch = model.operandCustomFieldKey,
            roundingUp = model.rounding,
            nomeItemCustomFieldKey = null
        )

    /**
     * offsetSeconds is true only when the model has no discardDateModel; then dateType,
     * hasReference and referenceType all pass as null. The menu is looked up by the custom data's
     * selectedMenuId, using "" when the custom data or the id is missing; if no menu row comes
     * back, offsetHoursReal is null. Every shelf-life variant of the extra is passed, so the
     * formatter, not this method, chooses among them.
     */
    override fun killDate(model: LabelItemModel): String =
        DateLabelFormatter.updateLabelDates(
            offsetSeconds = model.discardDateModel == null,
            defaultDateSeconds = extra.shelfLifeHours,
            labelDate = model.dateValue,
            offsetHoursReal = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao()
                .getMenuById(
                    extra.labelCustomData?.selectedMenuId.orEmpty()
                )?.killDateShelfLife,
            labelItemModel = model,
            dateFormat = model.format,
            localById = Utilities.getLocaleFromLanguageCode(model.localeId),
            dateType = model.discardDateModel?.type,
            customDateSeconds = extra.customShelfLifeHours,
            killDateSeconds = extra.killShelfLifeHours,
            defrostDateSeconds = extra.defrostShelfLifeHours,
            thawingDateSeconds = extra.thawedShelfLifeHours,
            heatingDateSeconds = extra.heatedShelfLifeHours,
            getReference_discard_date = model.discardDateModel?.hasReference,
            referenceDateType = model.discardDateModel?.referenceType
        )

    /**
     * Returns the secondary print name, not printName, so it prints "" when secPrintName is null.
     */
    fun getPrintLabel(): String = secondaryPrintName()

    /**
     * Value and display text are the same string, both from itemCode.
     */
    override fun barcodeValue(model: LabelItemModel): String = itemCode(model)

    /**
     * Gives the same text as barcodeValue and itemCode for any model.
     */
    fun getCodeDisplayText(model: LabelItemModel): String = itemCode(model)

    /**
     * The barcode is resolved from the formatted code text, so changing itemCode also
     * changes the extras label.
     */
    override fun barcode(model: LabelItemModel): String =
        BarcodeValueBuilder.resolveBarcode(
            item = extra,
            extras = extra.extras,
            labelItemModel = model,
            barcode = itemCode(model),
            context = SubWayApplication.getAppContext()
        )

    /**
     * The id comes straight from the wrapped extra, with no lookup.
     */
    override fun itemId() = extra.id

    /**
     * The qualified super call picks AddOnsInterface's default rather than the base class's.
     */
    override fun getDefaultPrintText() = super<AddOnsInterface>.getDefaultPrintText()


    /**
     * Like the other default-text overrides, this forwards to the AddOnsInterface default.
     */
    override fun getDefaultBodyText(): String = super<AddOnsInterface>.getDefaultBodyText()
    /**
     * Read from application-wide state, not from the extra, so every extra shows the same
     * secondary category; null becomes "".
     */
    override fun secondaryCategory() = SubWayApplication.secCategoryValue ?: ""
    /**
     * Reads only the nutritional panel and skips customAllergens, so it can differ from
     * allergens(); a missing panel or null allergens gives "".
     */
    fun getAllergensText(): String = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        .nomeNutritionalPanelDao().getNutritionalPanel(extra.nutritionalPanelId)?.allergens.orEmpty()

    /**
     * Custom allergens are passed ahead of the panel's. Both arguments are evaluated before the
     * call, so the panel is queried even when custom text is set. Example: customAllergens "Nuts"
     * with panel "Milk" passes "Nuts" first; customAllergens null puts "Milk" ahead.
     */
    override fun allergens(): String {
        return LabelFieldFormatter.firstNonNull(
            extra.labelCustomData?.customAllergens,
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                .nomeNutritionalPanelDao()
                .getNutritionalPanel(extra.nutritionalPanelId)?.allergens
        )
    }

    /**
     * The whole extra and the model go to the builder, so which fields appear depends on the
     * model.
     */
    override fun compositeField(model: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(printable = extra, labelItemModel = model)

    /**
     * Same text as netWeight for the same model.
     */
    fun getNetWeightDisplayText(model: LabelItemModel): String = netWeight(model)

    /**
     * This duplicates itemCode; the fallback and the main code text always match.
     */
    fun getCodeFallbackText(model: LabelItemModel): String =
    CodeTextFormatter.formatText(model, extra.code ?: "") ?: ""

    /**
     * Null secPrintName becomes "".
     */
    override fun secondaryPrintName(): String = extra.secPrintName ?: ""
    /**
     * The resolver gets this object, so it can call back into the overrides in this class; only a
     * null result reaches the base implementation.
     */
    override fun resolveLabel(labelAttribute: LabelItemModel): String {
        return AddOnsResolver.resolveAddOn(
            labelItemModel = labelAttribute,
            addOnsInterface = this
        ) ?: super.resolveLabel(labelAttribute)
    }

    /**
     * The setting uses the same case-insensitive "true" test as calculatedField. A null
     * model.properties sends null for key, iteration, precision and showUom all at once, while
     * hidePrecisionForWholeNumber and value still come from the model.
     */
    override fun nutritionFact(model: LabelItemModel): String =
        LabelFieldFormatter.nutritionalFactText(
            facts = extra.labelCustomData?.factValues,
            printNutritionalFactValue = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            pickKey = model.properties?.key,
            pickNutritionalFactName = model.properties?.iteration,
            pickLocale = model.properties?.precision,
            printMode = model.properties?.showUom,
            insetZippyLabel = model.hidePrecisionForWholeNumber,
            extraText = model.value
        )

    /**
     * Forwards to the AddOnsInterface default; a null result is returned as it is.
     */
    override fun getFormattedLabelText(model: LabelItemModel): String? =
        super<AddOnsInterface>.getFormattedLabelText(model)

    /**
     * Same pattern as getFormattedLabelText, for the value text.
     */
    override fun getFormattedValueText(model: LabelItemModel): String? =
        super<AddOnsInterface>.getFormattedValueText(model)

    /**
     * Nullable like the interface default.
     */
    override fun getDefaultNameText(): String? = super<AddOnsInterface>.getDefaultNameText()
    /**
     * Same as displayName().
     */
    fun getDisplayNameText(): String = displayName()
    /**
     * Null displayName becomes "".
     */
    override fun displayName(): String = extra.displayName ?: ""
    /**
     * Nullable default, forwarded as it is.
     */
    override fun getDefaultSubtitleText(): String? = super<AddOnsInterface>.getDefaultSubtitleText()

    /**
     * Panel ingredients only, ignoring customIngredients; a missing panel or null ingredients
     * gives "".
     */
    fun getPanelIngredients(): String = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        .nomeNutritionalPanelDao().getNutritionalPanel(extra.nutritionalPanelId)?.ingredients.orEmpty()


    /**
     * unitPrice goes in as the currency argument and price as the amount; the model is not read,
     * so every price field of one extra prints the same text.
     */
    override fun price(model: LabelItemModel): String =
        PriceFormatter.formatPrice(currency = extra.unitPrice, amount = extra.price)

    /**
     * The item barcode is the composite field text, not barcode() or itemCode().
     */
    override fun itemBarcode(model: LabelItemModel): String =
        compositeField(model = model)

    /**
     * Null secDisplayName becomes "".
     */
    override fun secondaryDisplayName(): String = extra.secDisplayName ?: ""

    /**
     * Same as secondaryDisplayName().
     */
    fun getSecDisplayNameText(): String = secondaryDisplayName()

    /**
     * This takes the same inputs as killDate, so the two texts stay equal unless one call
     * is changed alone.
     */
    override fun discardDate(model: LabelItemModel): String =
        DateLabelFormatter.updateLabelDates(
            offsetSeconds = model.discardDateModel == null,
            defaultDateSeconds = extra.shelfLifeHours,
            labelDate = model.dateValue,
            offsetHoursReal = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao()
                .getMenuById(
                    extra.labelCustomData?.selectedMenuId.orEmpty()
                )?.killDateShelfLife,
            labelItemModel = model,
            dateFormat = model.format,
            localById = Utilities.getLocaleFromLanguageCode(model.localeId),
            dateType = model.discardDateModel?.type,
            customDateSeconds = extra.customShelfLifeHours,
            killDateSeconds = extra.killShelfLifeHours,
            defrostDateSeconds = extra.defrostShelfLifeHours,
            thawingDateSeconds = extra.thawedShelfLifeHours,
            heatingDateSeconds = extra.heatedShelfLifeHours,
            getReference_discard_date = model.discardDateModel?.hasReference,
            referenceDateType = model.discardDateModel?.referenceType
        )

    /**
     * The resolver receives the whole extra and model.
     */
    override fun voicePick(model: LabelItemModel): String =
        VoicePickTextResolver.resolveVoicePickText(extra, model)

    /**
     * Forwards to the AddOnsInterface default title.
     */
    override fun getDefaultTitleText(): String = super<AddOnsInterface>.getDefaultTitleText()

    /**
     * This takes the same inputs as calculatedField; keep the two in step when one changes.
     */
    fun getWeightDescriptionText(model: LabelItemModel): String =
        LabelFieldFormatter.formatItemPriceRounded(
            fieldType = model.calculatedField,
            fieldKeyPriceSwitch = model.operandField,
            fieldKeyNetWeightRef = extra.netWeight?.toString(),
            fieldKeyNetWeightValue = extra.netWeightValue,
            printCurrencyFlag = model.operation,
            rawKeyValue = model.operator,
            weightUnitType = model.uomFormat,
            decimalPrecision = model.decimalCount,
            does5Decimals = model.showUom,
            powerValue = extra.netWeightUom,
            itemRawPrice = extra.price,
            printNetWeightValue = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            referencePriceKey = model.fieldName,
            priceSwitch = model.operandCustomFieldKey,
            roundingUp = model.rounding,
            nomeItemCustomFieldKey = null
        )

    /**
     * A null separatorText is joined as "". A null filteredGroupTags is passed on as it is.
     */
    override fun groupTags(model: LabelItemModel): String {
        return LabelFieldFormatter.combineWithSeparator(
            model.separatorText.orEmpty(),
            extra.labelCustomData?.filteredGroupTags
        )
    }

    /**
     * Application-wide category value, like secondaryCategory; null becomes "".
     */
    override fun category(): String = SubWayApplication.categoryValue ?: ""
    /**
     * Forwards the model to the AddOnsInterface default description.
     */
    override fun getDefaultDescriptionText(model: LabelItemModel): String =
        super<AddOnsInterface>.getDefaultDescriptionText(model)

    /**
     * Scale values come through labelCustomData.scaleData; if the custom data or scale data is
     * missing, labelQuantity, nettWeight and liveWeightData are all null, while the item's own
     * netWeightValue and netWeightUom still go in. labelModel.rounding is passed as unitSymbol.
     */
    fun getScaledNetWeightText(labelModel: LabelItemModel): String = LabelWeightFormatter.formatLabelWeight(
        multiplyPercentage = labelModel.percentage,
        showWeightPrefix = labelModel.showUom,
        weightPrefix = extra.netWeightUom,
        labelQuantity = extra.labelCustomData?.scaleData?.scaledNetWeight,
        formattedWeight = extra.labelCustomData?.itemCustomNetWeight,
        weight = extra.netWeightValue,
        pWeightUnit = labelModel.uomFormat,
        pNumberOfDecimals = labelModel.decimalCount,
        pWeightUmOverride = labelModel.weightUomOverride,
        labelItemModel = labelModel,
        nettWeight = extra.labelCustomData?.scaleData?.scaleTareWeight,
        liveWeightData = extra.labelCustomData?.scaleData?.scaleWeightValues,
        unitSymbol = labelModel.rounding
    )

    /**
     * Reads the recipe-management setting with the same case-insensitive "true" test, so the
     * weight format can change between calls if the setting changes. Example: a stored "TRUE"
     * passes true; "yes" or null passes false.
     */
    override fun netWeight(model: LabelItemModel): String = LabelWeightFormatter.formatAmount(
        multiplyPercentage = model.percentage,
        amount = extra.netWeight,
        amountPrefix = extra.netWeightValue,
        amountUnit = model.uomFormat,
        amountNumberOfDecimal = model.decimalCount,
        showAmountPrefix = model.showUom,
        meta1 = extra.netWeightUom,
        formatWeight = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
        unitSymbol = model.rounding
    )

    /**
     * Same as printName().
     */
    fun getPrintNameDisplay(): String = printName()
    /**
     * Null printName becomes "".
     */
    override fun printName(): String = extra.printName ?: ""
    /**
     * A null code is formatted as ""; a null formatter result also becomes "", so callers never
     * get null.
     */
    override fun itemCode(model: LabelItemModel): String =
        CodeTextFormatter.formatText(model, extra.code ?: "") ?: ""


    /**
     * A null dateValue is replaced by the current time on each call; variantParentId is passed as
     * rfModel.
     */
    override fun customField(model: LabelItemModel) = LabelFieldValueResolver.resolveCustomFieldValue(
        labelItemModel = model,
        userDateInput = model.dateValue ?: Date(),
        rfModel = extra.variantParentId
    )

    /**
     * Same order as allergens(): custom ingredients first, then the panel's, with the panel
     * queried either way.
     */
    override fun ingredients(): String {
        return LabelFieldFormatter.firstNonNull(
            extra.labelCustomData?.customIngredients,
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                .nomeNutritionalPanelDao()
                .getNutritionalPanel(extra.nutritionalPanelId)?.ingredients
        )
    }

    /**
     * The reference date is cloned, so a change the formatter makes to it never reaches
     * model.dateValue. A null date becomes now. A set format wins over the normalized
     * dateAdditionalFormat.
     */
    override fun date(labelModel: LabelItemModel): String = DateLabelFormatter.resolveLabel(
        isDateSelected = labelModel.option == "now",
        isTodayDate = true,
        isChecked = labelModel.endOfDayOption == "eod",
        userInputDate = labelModel.dateValue?.clone() as? Date ?: Date(),
        locale = Utilities.getLocaleFromLanguageCode(labelModel.localeId),
        labelItemModel = labelModel,
        dateFormat = labelModel.format ?: labelModel.dateAdditionalFormat?.normalizeDatePattern(),
        todayDateString = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
        isEmptyInfoLabel = true,
        primaryDefault = labelModel.value,
        fallback = labelModel.placeHolder
    )

    /**
     * Same arguments as getReferenceDateText, so both always give the same text for one model.
     */
    fun getDateText(model: LabelItemModel): String = DateLabelFormatter.formatDateOrNow(
        captionDate = model.dateValue,
        labelItemModel = model,
        format = model.format,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId)
    )

    /**
     * Uses model.dateValue too, so no separate reference date is read.
     */
    fun getReferenceDateText(model: LabelItemModel): String = DateLabelFormatter.formatDateOrNow(
        captionDate = model.dateValue,
        labelItemModel = model,
        format = model.format,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId)
    )

    /**
     * Forwards to the AddOnsInterface default.
     */
    override fun getDefaultLabelDetailText(): String = super<AddOnsInterface>.getDefaultLabelDetailText()

    /**
     * Forwards to the AddOnsInterface default.
     */
    override fun getDefaultHeadingText(): String = super<AddOnsInterface>.getDefaultHeadingText()

    /**
     * Forwards to the AddOnsInterface default.
     */
    override fun getFallbackText(): String = super<AddOnsInterface>.getFallbackText()

    /**
     * The field type comes from model.preCondition. The time limit applies only when operand is
     * the exact string "between". The reference date is counted from the current time, not from model.dateValue.
     */
    override fun conditionalLabel(model: LabelItemModel): String = LabelFieldFormatter.conditionalText(
        fieldType = model.preCondition,
        keyCheck = model.operand,
        list = extra.labelCustomData?.allGroupTags,
        keyCheckString = model.postCondition,
        keyValue = model.value,
        timeLimited = model.operand == "between",
        startDate = model.fromTime,
        endDate = model.toTime,
        // Only discard-date fields get a reference date; a missing shelf life for the chosen type gives none
        date = Date().let { itemDateDate ->
            when (model.preCondition) {
                "discardDate" -> when (model.discardDateModel?.type) {
                    "heatingDate" -> extra.heatedShelfLifeHours
                    "defrostDate" -> extra.defrostShelfLifeHours
                    "thawingDate" -> extra.thawedShelfLifeHours
                    "customDate" -> extra.customShelfLifeHours
                    "killDate" -> extra.killShelfLifeHours
                    else -> extra.shelfLifeHours
                }?.calculateExpiryDate(itemDateDate)
                else -> null
            }
        }
    )

    /**
     * Declared nullable, but it returns shelfLifeHours, which is non-null.
     */
    fun getEodText(model: LabelItemModel): String? = shelfLifeHours(model)

    /**
     * Same as price(model), so the model has no effect here either.
     */
    fun getPricePerUnitText(model: LabelItemModel): String = price(model = model)

    /**
     * The EOD rule applies only when endOfDayOption is exactly "eod", a case-sensitive match. A null
     * reference date is formatted from now.
     */
    override fun shelfLifeHours(model: LabelItemModel): String = DateLabelFormatter.formatFloatOffsetLabel(
        isHQLabel = model.endOfDayOption == "eod",
        expirationOffsetSeconds = extra.shelfLifeHours,
        labelItemModel = model,
        dateFormat = model.format,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId),
        userInputDate = model.dateValue ?: Date()
    )

    /**
     * Makes two queries per call: the menu by selectedMenuId, whose primaryLangRegion goes in as
     * showDualPrice, and the currency by scaleCurrencyKey, whose code goes in as
     * currencySecondary. A missing key is looked up as "", and a missing row leaves that argument
     * null. All scale values are null when labelCustomData or scaleData is absent.
     */
    fun getScaleLabelText(model: LabelItemModel): String? =
        PriceFormatter.formatPriceWithQuantity(
            showPrice = extra.labelCustomData?.scaleData?.scaleValues?.enableForScale,
            showDualPrice = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao().getMenuById(
                extra.labelCustomData?.selectedMenuId.orEmpty()
            )?.primaryLangRegion,
            currencySecondary = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeCurrencyDao()
                .getByID(extra.labelCustomData?.scaleData?.scaleValues?.scaleCurrencyKey.orEmpty())
                ?.code,
            formattedPriceSecondary = extra.labelCustomData?.scaleData?.scaleValues?.scalePricePerUoM,
            formattedValue = extra.labelCustomData?.scaleData?.scaleValues?.scaleWeight,
            numberOfDecimals = model.decimalCount,
            amountPriceSeparator = model.separatorText,
            dualPriceSuffix = extra.labelCustomData?.scaleData?.scaleValues?.scaleUoM
        )

    /**
     * A null printableRecipes or separatorText is passed on unchanged.
     */
    fun getRecipesText(model: LabelItemModel): String =
        LabelFieldFormatter.replaceSeparator(extra.labelCustomData?.printableRecipes, model.separatorText)

}
