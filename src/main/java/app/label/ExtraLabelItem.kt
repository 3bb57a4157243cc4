package app.label

import labelinterfaces.AddOnsInterface
import app.label.code.CodeTextFormatter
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

class ExtraLabelItem(printableEntity: PrintableEntity) :
    BaseLabelTextProvider(),
    AddOnsInterface {
    /**
     * The cast is unchecked: constructing this with any PrintableEntity that is not a NomeExtra
     * throws ClassCastException at once, so every member below can rely on a non-null extra.
     */
    private val extra = printableEntity as NomeExtra

    /**
     * The recipe flag is read on every call. Only "true", in any letter case, turns it on; every
     * other value, null included, leaves it off. scaledUoM is always null for extras.
     */
    override fun getWeightSummaryText(model: LabelItemModel): String =
        LabelFieldFormatter.formatWeightValue(
            nutritionFact = model.nutritionFact,
            itemWeight = model.itemWeight,
            extraWeight = extra.netWeight?.toString(),
            extraWeightValue = extra.netWeightValue,
            shouldRoundUpQty = model.roundUpQuantity,
            weightValue = model.weightValue,
            globalRegion = model.globalRegion,
            regionDecimalCount = model.decimalCount,
            isPriceSpecialType = model.isPriceSpecialType,
            extraUoM = extra.netWeightUom,
            price = extra.price,
            isRecipeManagementActive = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            isSellByWeightEnabledInKiosk = model.dateFormat,
            printUoMWithWeight = model.printUoMWithWeight,
            host = model.host,
            scaledUoM = null
        )

    /**
     * Each call runs a menu lookup on the calling thread. A null selectedMenuId is passed to
     * getMenuById as it is. When there is no discard-date reference, both hasReference and
     * referenceType reach the formatter as null.
     */
    override fun getKillDateText(model: LabelItemModel): String =
        DateLabelFormatter.updateLabelDates(
            isDiscardDateReferenceNull = model.discardDateReference == null,
            extraLabelShelfLifeHours = extra.shelfLifeHours,
            labelReferenceDate = model.referenceDate,
            menuKillDateShelfLife = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao()
                .getMenuById(
                    extra.labelCustomData?.selectedMenuId
                )?.killDateShelfLife,
            labelModel = model,
            rule = model.dateRule,
            locale = Utilities.getLocaleFromLanguageCode(model.localeId),
            discardDateType = model.discardDateReference?.type,
            labelCustomDataShelfLifeHours = extra.customShelfLifeHours,
            labelCustomDataKillShelfLifeHours = extra.killShelfLifeHours,
            extraLabelDefrostShelfLifeHours = extra.defrostShelfLifeHours,
            extraLabelThawedShelfLifeHours = extra.thawedShelfLifeHours,
            extraLabelHeatedShelfLifeHours = extra.heatedShelfLifeHours,
            hasReference = model.discardDateReference?.hasReference,
            referenceType = model.discardDateReference?.referenceType
        )

    /**
     * The print label uses the secondary print name, not printName; a null name gives "".
     */
    override fun getPrintLabel(): String = getSecPrintName()

    /**
     * Value and display text are the same string, both from getCodeLabelText.
     */
    override fun getCodeValueText(model: LabelItemModel): String = getCodeLabelText(model)

    override fun getCodeDisplayText(model: LabelItemModel): String = getCodeLabelText(model)

    /**
     * The barcode is resolved from the formatted code text, so changing getCodeLabelText also
     * changes the extras label.
     */
    override fun getExtrasLabelText(model: LabelItemModel): String =
        BarcodeValueBuilder.resolveBarcode(
            extra = extra,
            extraList = extra.extras,
            model = model,
            barcodeText = getCodeLabelText(model),
            context = SubWayApplication.getAppContext()
        )

    override fun getEntityId() = extra.id

    /**
     * super<AddOnsInterface> takes the interface default rather than the BaseLabelTextProvider
     * version for each of these defaults.
     */
    override fun getDefaultPrintText() = super<AddOnsInterface>.getDefaultPrintText()


    override fun getDefaultBodyText(): String = super<AddOnsInterface>.getDefaultBodyText()
    /**
     * This is an app-wide value rather than a per-extra one; null becomes "".
     */
    override fun getSecCategoryValue() = SubWayApplication.secCategoryValue ?: ""
    /**
     * This always reads the nutritional panel and ignores custom allergens. A missing panel or
     * null allergens gives "".
     */
    override fun getAllergensText(): String = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        .nomeNutritionalPanelDao().getNutritionalPanel(extra.nutritionalPanelId)?.allergens.orEmpty()

    /**
     * firstNonNull means custom allergens override the panel even when they are an empty string.
     * Only a null falls through to the panel lookup.
     */
    override fun getLabelAllergensText(): String {
        return LabelFieldFormatter.firstNonNull(
            extra.labelCustomData?.customAllergens,
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                .nomeNutritionalPanelDao()
                .getNutritionalPanel(extra.nutritionalPanelId)?.allergens
        )
    }

    override fun getBarcodeText(model: LabelItemModel): String =
        LabelTextBuilder.buildLabelText(extra = extra, model = model)

    override fun getNetWeightDisplayText(model: LabelItemModel): String = getNetWeightLabelText(model)

    /**
     * This duplicates getCodeLabelText; the fallback and the main code text always match.
     */
    override fun getCodeFallbackText(model: LabelItemModel): String =
    CodeTextFormatter.formatText(model, extra.code ?: "") ?: ""

    override fun getSecPrintName(): String = extra.secPrintName ?: ""
    /**
     * The add-on resolver is asked first. The base class resolves the label only when it returns
     * null, so an empty string from the resolver still counts as a result.
     */
    override fun resolveLabel(labelAttribute: LabelItemModel): String {
        return AddOnsResolver.resolveAddOn(
            labelAttribute = labelAttribute,
            labelTextProvider = this
        ) ?: super.resolveLabel(labelAttribute)
    }

    override fun getNutritionFactsText(model: LabelItemModel): String =
        LabelFieldFormatter.nutritionalFactText(
            factValues = extra.labelCustomData?.factValues,
            isRecipeManagementActive = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            labelKey = model.properties?.key,
            iterationCount = model.properties?.iteration,
            precision = model.properties?.precision,
            showUom = model.properties?.showUom,
            kioskRegionLang = model.regionLanguage,
            secRegionLang = model.kioskRegionLang
        )

    override fun getFormattedLabelText(model: LabelItemModel): String? =
        super<AddOnsInterface>.getFormattedLabelText(model)

    override fun getFormattedValueText(model: LabelItemModel): String? =
        super<AddOnsInterface>.getFormattedValueText(model)

    override fun getDefaultNameText(): String? = super<AddOnsInterface>.getDefaultNameText()
    override fun getDisplayNameText(): String = getDisplayName()
    override fun getDisplayName(): String = extra.displayName ?: ""
    override fun getDefaultSubtitleText(): String? = super<AddOnsInterface>.getDefaultSubtitleText()

    /**
     * Panel-only counterpart of getIngredientsText; custom ingredients are never used here.
     */
    override fun getPanelIngredients(): String = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        .nomeNutritionalPanelDao().getNutritionalPanel(extra.nutritionalPanelId)?.ingredients.orEmpty()


    override fun getUnitPriceText(model: LabelItemModel): String =
        PriceFormatter.formatPrice(extraPrice = extra.unitPrice, itemPrice = extra.price)

    override fun getLabelBarcodeText(model: LabelItemModel): String =
        getBarcodeText(model = model)

    override fun getSecDisplayName(): String = extra.secDisplayName ?: ""

    override fun getSecDisplayNameText(): String = getSecDisplayName()

    /**
     * This takes the same inputs as getKillDateText, so the two texts stay equal unless one call
     * is changed alone.
     */
    override fun getShelfLifeDateText(model: LabelItemModel): String =
        DateLabelFormatter.updateLabelDates(
            isDiscardDateReferenceNull = model.discardDateReference == null,
            extraLabelShelfLifeHours = extra.shelfLifeHours,
            labelReferenceDate = model.referenceDate,
            menuKillDateShelfLife = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao()
                .getMenuById(
                    extra.labelCustomData?.selectedMenuId
                )?.killDateShelfLife,
            labelModel = model,
            rule = model.dateRule,
            locale = Utilities.getLocaleFromLanguageCode(model.localeId),
            discardDateType = model.discardDateReference?.type,
            labelCustomDataShelfLifeHours = extra.customShelfLifeHours,
            labelCustomDataKillShelfLifeHours = extra.killShelfLifeHours,
            extraLabelDefrostShelfLifeHours = extra.defrostShelfLifeHours,
            extraLabelThawedShelfLifeHours = extra.thawedShelfLifeHours,
            extraLabelHeatedShelfLifeHours = extra.heatedShelfLifeHours,
            hasReference = model.discardDateReference?.hasReference,
            referenceType = model.discardDateReference?.referenceType
        )

    override fun getLabelModelText(model: LabelItemModel): String =
        VoicePickTextResolver.resolveVoicePickText(extra, model)

    override fun getDefaultTitleText(): String = super<AddOnsInterface>.getDefaultTitleText()

    /**
     * This takes the same inputs as getWeightSummaryText; keep the two in step when one changes.
     */
    override fun getWeightDescriptionText(model: LabelItemModel): String =
        LabelFieldFormatter.formatWeightValue(
            nutritionFact = model.nutritionFact,
            itemWeight = model.itemWeight,
            extraWeight = extra.netWeight?.toString(),
            extraWeightValue = extra.netWeightValue,
            shouldRoundUpQty = model.roundUpQuantity,
            weightValue = model.weightValue,
            globalRegion = model.globalRegion,
            regionDecimalCount = model.decimalCount,
            isPriceSpecialType = model.isPriceSpecialType,
            extraUoM = extra.netWeightUom,
            price = extra.price,
            isRecipeManagementActive = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
            isSellByWeightEnabledInKiosk = model.dateFormat,
            printUoMWithWeight = model.printUoMWithWeight,
            host = model.host,
            scaledUoM = null
        )

    /**
     * A null recipesText is joined as "". A null filteredGroupTags is passed on as it is.
     */
    override fun getGroupTagsText(model: LabelItemModel): String {
        return LabelFieldFormatter.joinSorted(
            model.recipesText.orEmpty(),
            extra.labelCustomData?.filteredGroupTags
        )
    }

    /**
     * This is an app-wide value rather than a per-extra one; null becomes "".
     */
    override fun getCategoryValue(): String = SubWayApplication.categoryValue ?: ""
    override fun getDefaultDescriptionText(model: LabelItemModel): String =
        super<AddOnsInterface>.getDefaultDescriptionText(model)

    /**
     * The scaled weight, tare and weight values all come from labelCustomData.scaleData; a missing
     * scaleData makes all three null.
     */
    override fun getScaledNetWeightText(labelModel: LabelItemModel): String = LabelWeightFormatter.formatLabelWeight(
        weight = labelModel.weight,
        isSetting = labelModel.isPriceSpecialType,
        extraUoM = extra.netWeightUom,
        scaleWeightValue = extra.labelCustomData?.scaleData?.scaledNetWeight,
        predefinedWeight = extra.labelCustomData?.itemCustomNetWeight,
        extraWeightValue = extra.netWeightValue,
        globalRegion = labelModel.globalRegion,
        regionDecimalCount = labelModel.regionDecimalCount,
        labelCustomDataScalePrecision = labelModel.scalePrecision,
        model = labelModel,
        labelCustomDataScaleTareWeight = extra.labelCustomData?.scaleData?.scaleTareWeight,
        labelCustomDataScaleWeightValues = extra.labelCustomData?.scaleData?.scaleWeightValues,
        host = labelModel.host
    )

    /**
     * The net weight is formatted from the extra's own weight and unit, with the model supplying
     * region and decimals.
     */
    override fun getNetWeightLabelText(model: LabelItemModel): String = LabelWeightFormatter.formatAmount(
        weight = model.weight,
        itemNetWeight = extra.netWeight,
        extraWeightValue = extra.netWeightValue,
        region = model.globalRegion,
        regionDecimalCount = model.regionDecimalCount,
        isSpecialType = model.isPriceSpecialType,
        extraUoMFriendlyName = extra.netWeightUom,
        isRecipeManagementActive = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true),
        host = model.host
    )

    override fun getPrintNameDisplay(): String = getPrintName()
    override fun getPrintName(): String = extra.printName ?: ""
    /**
     * A null code is formatted as "", and a null result from the formatter also becomes "", so a
     * code field never prints null.
     */
    override fun getCodeLabelText(model: LabelItemModel): String =
        CodeTextFormatter.formatText(model, extra.code ?: "") ?: ""


    /**
     * A null reference date is replaced by now, so the variant date never depends on a null date.
     */
    override fun getVariantDateText(model: LabelItemModel) = LabelFieldValueResolver.resolveCustomFieldValue(
        labelModel = model,
        date = model.referenceDate ?: Date(),
        parentExtraId = extra.variantParentId
    )

    /**
     * Same precedence as the allergens: custom ingredients, even when empty, take the place of the
     * panel's ingredients.
     */
    override fun getIngredientsText(): String {
        return LabelFieldFormatter.firstNonNull(
            extra.labelCustomData?.customIngredients,
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                .nomeNutritionalPanelDao()
                .getNutritionalPanel(extra.nutritionalPanelId)?.ingredients
        )
    }

    /**
     * The reference date is cloned, so a change the formatter makes to it never reaches
     * model.referenceDate. A null date becomes now, so refIsNotNull can always be true. A set
     * dateFormat wins over the normalized datePattern.
     */
    override fun getTodayDateText(labelModel: LabelItemModel): String = DateLabelFormatter.resolveLabel(
        isCurrentTimeReference = labelModel.timeReference == "now",
        refIsNotNull = true,
        isLabelEOD = labelModel.dateRule == "eod",
        labelDateReferenceDate = labelModel.referenceDate?.clone() as? Date ?: Date(),
        locale = Utilities.getLocaleFromLanguageCode(labelModel.localeId),
        labelBaseModel = labelModel,
        rawCustomPatternText = labelModel.dateFormat ?: labelModel.datePattern?.normalizeDatePattern(),
        todaysDateLabel = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
        isTodaysDateLabelType = true,
        kioskRegionLang = labelModel.kioskRegionLang,
        secRegionLang = labelModel.secRegionLang
    )

    /**
     * This is formatted the same way as getReferenceDateText; both fall back through
     * formatDateOrNow when the date is null.
     */
    override fun getDateText(model: LabelItemModel): String = DateLabelFormatter.formatDateOrNow(
        date = model.referenceDate,
        model = model,
        dateRule = model.dateRule,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId)
    )

    override fun getReferenceDateText(model: LabelItemModel): String = DateLabelFormatter.formatDateOrNow(
        date = model.referenceDate,
        model = model,
        dateRule = model.dateRule,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId)
    )

    override fun getDefaultLabelDetailText(): String = super<AddOnsInterface>.getDefaultLabelDetailText()

    override fun getDefaultHeadingText(): String = super<AddOnsInterface>.getDefaultHeadingText()

    override fun getFallbackText(): String = super<AddOnsInterface>.getFallbackText()

    /**
     * The field type comes from model.labelFieldType, while rangeType is passed both as the tag
     * map and as the single-region switch, which is true only for the exact string "between". The
     * reference date is counted from the current time, not from model.referenceDate.
     */
    override fun getDiscardDateLabelText(model: LabelItemModel): String = LabelFieldFormatter.resolveLabelField(
        labelFieldType = model.labelFieldType,
        tagsMap = model.rangeType,
        customTags = extra.labelCustomData?.allGroupTags,
        globalRegion = model.region,
        kioskRegionLang = model.kioskRegionLang,
        isOnlySingleRegionEnabled = model.rangeType == "between",
        getClosingTime = model.closingTime,
        timeZoneDifference = model.timeZoneDifference,
        // Only discard-date fields get a reference date; a missing shelf life for the chosen type gives none
        referenceDate = Date().let { itemDateDate ->
            when (model.labelFieldType) {
                "discardDate" -> when (model.discardDateType) {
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
     * EOD text is the shelf-life text, and that is never null, even though this override may
     * return null.
     */
    override fun getEodText(model: LabelItemModel): String? = getEodShelfLifeText(model)

    override fun getPricePerUnitText(model: LabelItemModel): String = getUnitPriceText(model = model)

    /**
     * The EOD rule applies only when dateRule is exactly "eod", a case-sensitive match. A null
     * reference date is formatted from now.
     */
    override fun getEodShelfLifeText(model: LabelItemModel): String = DateLabelFormatter.formatFloatLabel(
        isEod = model.dateRule == "eod",
        extraShelfLifeHours = extra.shelfLifeHours,
        model = model,
        kioskRegionDateFormat = model.dateFormat,
        locale = Utilities.getLocaleFromLanguageCode(model.localeId),
        date = model.referenceDate ?: Date()
    )

    /**
     * This runs two database lookups, for the menu region and the currency. A missing menu,
     * currency or scale data reaches the formatter as null rather than failing here.
     */
    override fun getScaleLabelText(model: LabelItemModel): String? =
        PriceFormatter.formatPriceWithQuantity(
            isEnabledForScale = extra.labelCustomData?.scaleData?.scaleValues?.enableForScale,
            menuRegion = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMenuDao().getMenuById(
                extra.labelCustomData?.selectedMenuId
            )?.primaryLangRegion,
            currencySign = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeCurrencyDao()
                .getByID(extra.labelCustomData?.scaleData?.scaleValues?.scaleCurrencyKey)
                ?.code,
            scalePricePerUoM = extra.labelCustomData?.scaleData?.scaleValues?.scalePricePerUoM,
            scaleWeight = extra.labelCustomData?.scaleData?.scaleValues?.scaleWeight,
            kioskRegionLanguage = model.regionDecimalCount,
            fetchRecipesText = model.recipesText,
            scaleUoM = extra.labelCustomData?.scaleData?.scaleValues?.scaleUoM
        )

    /**
     * The model's recipe text is appended to the printable recipes from labelCustomData.
     */
    override fun getRecipesText(model: LabelItemModel): String =
        LabelFieldFormatter.appendSuffix(extra.labelCustomData?.printableRecipes, model.recipesText)

}
