/*
 * Turns one PricingProduct into the text for each label field. Simple getters read a product
 * property and return blank when it is null, while the price, date, barcode and calculated fields
 * pass the product and the LabelItemModel's settings to shared formatter helpers. Every
 * price-based value reads only the first entry of the product's price list, through firstPrice.
 * resolveLabel gives the pricing-product and menu-item resolvers this object to call back into,
 * and the base class handles anything neither resolves. The only state is the wrapped product, so
 * the same instance can serve any number of label items.
 */
package app.label

import com.bridabex.goops.parameters.Parameters
import com.bridabex.zylabeling.portal.model.NumberFormatStyle
import app.label.custom.MenuItemResolver
import app.label.custom.PricingProductResolver
import labelinterfaces.MenuItemInterface
import labelinterfaces.PricingProductInterface
import app.label.format.BarcodeValueBuilder
import app.label.format.DateLabelFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.LabelFieldValueResolver
import app.label.format.LabelTextBuilder
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.ArrayList
import java.util.Date

class PricingLabelText(private val pricingProduct: PricingProduct) :
    BaseLabelTextProvider(),
    PricingProductInterface,
    MenuItemInterface {

    // Helper to get first price entry (safe access)
    private fun firstPrice(): PricingPrice? = pricingProduct.prices?.firstOrNull()

    /**
     * The barcode passed in comes from productId, which is the product's obId as text, and the
     * extras list is always new and empty. The same LabelItemModel goes to both the builder and
     * productId.
     */
    override fun barcodeValue(labelItemModel: LabelItemModel): String {
        return BarcodeValueBuilder.resolveBarcode(
            item = pricingProduct,
            extras = ArrayList<Any>(),
            labelItemModel = labelItemModel,
            barcode = productId(labelItemModel),
            context = SubWayApplication.getAppContext()
        )
    }

    override fun size(): String {
        return pricingProduct.size ?: ""
    }

    override fun sku(): String {
        return pricingProduct.sku ?: ""
    }

    override fun description(): String {
        return pricingProduct.description ?: ""
    }

    override fun department(): String {
        return pricingProduct.department ?: ""
    }

    override fun color(): String {
        return pricingProduct.color ?: ""
    }

    fun productKey(): String {
        return pricingProduct.key ?: ""
    }

    /**
     * The labelItemModel parameter is not read, so every label item gets the same obId text.
     * itemBarcode returns this value too.
     */
    fun productId(labelItemModel: LabelItemModel): String {
        return pricingProduct.obId.toString()
    }

    /**
     * Only the product caption is supplied; the three leading arguments are always null.
     */
    fun quantityCaption(): String {
        return LabelFieldFormatter.countedText(null, null, null, pricingProduct.caption)
    }

    /**
     * The Elvis chain only moves on when a step returns null. An empty string from the
     * pricing-product resolver is returned as is and the menu-item resolver is never asked, unlike
     * TimerLabelText, which also treats empty as unresolved.
     */
    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        return PricingProductResolver.resolvePricingProduct(labelItemModel, this)
            ?: MenuItemResolver.resolveMenuItem(labelItemModel, this)
            ?: super.resolveLabel(labelItemModel)
    }

    override fun compositeField(labelItemModel: LabelItemModel): String {
        return LabelTextBuilder.buildLabelText(
            printable = pricingProduct,
            labelItemModel = labelItemModel
        )
    }

    /**
     * A price of exactly 0f gives "" before any formatting. A missing price list, empty list or
     * null field leaves price null, and that null is still passed to the formatter. For example,
     * currentPrice 0f prints nothing, while 4.5f is formatted with the first entry's currency and
     * the model's currency flag, rounding and decimal count. firstPrice is called twice but reads
     * the same first entry both times.
     */
    override fun currentPrice(labelItemModel: LabelItemModel): String? {
        val price = firstPrice()?.currentPrice
        if (price == 0f) return ""
        return NumberFormatter.formatForSavedLocale(
            f = price,
            currency = firstPrice()?.currencyId,
            isCurrency = labelItemModel.fixedCurrency,
            roundingMode = labelItemModel.rounding,
            integer = labelItemModel.decimalCount
        )
    }

    /**
     * Same zero and null handling as currentPrice, applied to the first entry's bestPrice.
     */
    override fun bestPrice(labelItemModel: LabelItemModel): String? {
        val price = firstPrice()?.bestPrice
        if (price == 0f) return ""
        return NumberFormatter.formatForSavedLocale(
            f = price,
            currency = firstPrice()?.currencyId,
            isCurrency = labelItemModel.fixedCurrency,
            roundingMode = labelItemModel.rounding,
            integer = labelItemModel.decimalCount
        )
    }

    /**
     * Same zero and null handling as currentPrice, applied to originalPrice.
     */
    override fun originalPrice(labelItemModel: LabelItemModel): String? {
        val price = firstPrice()?.originalPrice
        if (price == 0f) return ""
        return NumberFormatter.formatForSavedLocale(
            f = price,
            currency = firstPrice()?.currencyId,
            isCurrency = labelItemModel.fixedCurrency,
            roundingMode = labelItemModel.rounding,
            integer = labelItemModel.decimalCount
        )
    }

    /**
     * Same zero and null handling as currentPrice, applied to outletPrice.
     */
    override fun outletPrice(labelItemModel: LabelItemModel): String? {
        val price = firstPrice()?.outletPrice
        if (price == 0f) return ""
        return NumberFormatter.formatForSavedLocale(
            f = price,
            currency = firstPrice()?.currencyId,
            isCurrency = labelItemModel.fixedCurrency,
            roundingMode = labelItemModel.rounding,
            integer = labelItemModel.decimalCount
        )
    }

    /**
     * The rate is converted with toInt before printing. A missing price list or a null rate gives
     * "", and there is no currency or decimal formatting here.
     */
    override fun discountRate(): String {
        return firstPrice()?.discountRate?.toInt()?.toString() ?: ""
    }

    /**
     * "now" in option marks the date as selected and "eod" in endOfDayOption sets the end-of-day
     * flag. The formatter gets a copy of the model's dateValue, or the current time when that is
     * null, so the model's own Date is never handed over. The format is the model's format,
     * otherwise the normalized additional format.
     */
    override fun date(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.resolveLabel(
            isDateSelected = labelItemModel.option == "now",
            isTodayDate = true,
            isChecked = labelItemModel.endOfDayOption == "eod",
            userInputDate = labelItemModel.dateValue?.clone() as Date? ?: Date(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format ?: labelItemModel.dateAdditionalFormat?.normalizeDatePattern(),
            todayDateString = SubWayApplication.getAppContext().getString(com.bridabex.goops.R.string.todays_date),
            isEmptyInfoLabel = true,
            primaryDefault = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    /**
     * The first price entry's startDate text is parsed with the DATE_FORMAT_YYYY_MM_DD pattern and
     * then reformatted with the model's format or normalized additional format, in the model's
     * locale.
     */
    override fun startDate(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.parseAndFormat(
            labelItemModel = labelItemModel,
            text = firstPrice()?.startDate,
            inputPattern = Parameters.DATE_FORMAT_YYYY_MM_DD,
            dateFormat = labelItemModel.format ?: labelItemModel.dateAdditionalFormat?.normalizeDatePattern(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )
    }

    /**
     * Same parse-and-reformat path as startDate, applied to the first entry's endDate.
     */
    override fun endDate(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.parseAndFormat(
            labelItemModel = labelItemModel,
            text = firstPrice()?.endDate,
            inputPattern = Parameters.DATE_FORMAT_YYYY_MM_DD,
            dateFormat = labelItemModel.format ?: labelItemModel.dateAdditionalFormat?.normalizeDatePattern(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )
    }

    override fun itemBarcode(labelItemModel: LabelItemModel): String {
        return productId(labelItemModel)
    }

    override fun customField(labelItemModel: LabelItemModel): String {
        return LabelFieldValueResolver.resolvePricingValue(
            labelItemModel = labelItemModel,
            pricingProduct = pricingProduct
        )
    }

    /**
     * labelItemModel.format has two roles here: it is the key for the custom-field lookup and it
     * is also passed as fieldOption. The lookup runs only when format is non-null and a pricing
     * session exists; otherwise sourceType is null. A null decimalCount falls back to 2.
     */
    override fun calculatedField(labelItemModel: LabelItemModel): String {
        val entry = labelItemModel.format?.let {
            PricingGate.getPricingSession()?.scanJobRepository?.getCustomFieldByKey(it)
        }
        return LabelFieldFormatter.formatRetailProductField(
            fieldType = labelItemModel.calculatedField,
            modFieldKey = labelItemModel.operandField,
            mathModType = labelItemModel.operation,
            keyValue = labelItemModel.operator,
            decimalPrecision = labelItemModel.decimalCount ?: 2,
            product = pricingProduct,
            currencyFlag = labelItemModel.fixedCurrency,
            roundingUp = labelItemModel.rounding,
            fieldOption = labelItemModel.format,
            modCustomFieldName = labelItemModel.operandCustomFieldKey,
            sourceType = entry?.typeId,
            formatStyle = NumberFormatStyle.fromLabel(labelItemModel.style)
        )
    }

    /**
     * Two custom-field lookups run: one keyed by format for the main field and one keyed by
     * operandCustomFieldKey for the compared field. Each gives null when its key or the session is
     * missing. Unlike calculatedField, decimalCount is passed without a default.
     */
    override fun discountedCalculatedField(labelItemModel: LabelItemModel): String {
        val gsEntry = labelItemModel.format?.let {
            PricingGate.getPricingSession()?.scanJobRepository?.getCustomFieldByKey(it)
        }
        val rawEntry = labelItemModel.operandCustomFieldKey?.let {
            PricingGate.getPricingSession()?.scanJobRepository?.getCustomFieldByKey(it)
        }
        return LabelFieldFormatter.formatPriceComparison(
            fieldType = labelItemModel.calculatedField,
            compareFieldType = labelItemModel.operandField,
            mathModType = labelItemModel.operation,
            decimalPrecision = labelItemModel.decimalCount,
            asPercent = labelItemModel.asPercent,
            roundingUp = labelItemModel.rounding,
            customFieldName = labelItemModel.format,
            compareCustomFieldName = labelItemModel.operandCustomFieldKey,
            product = pricingProduct,
            keyValue = labelItemModel.operator,
            sourceType = gsEntry?.typeId,
            compareSourceType = rawEntry?.typeId
        )
    }

    /**
     * The product caption fills both the second and the last argument, and the remaining slots are
     * null or "".
     */
    override fun caption(): String {
        return LabelFieldFormatter.countedTextWithOverride(
            null,
            pricingProduct.caption,
            null,
            null,
            "",
            pricingProduct.caption
        )
    }

    /**
     * Returns the stored barcode property, which is separate from the obId-based values of
     * barcodeValue and itemBarcode.
     */
    override fun barcode(labelItemModel: LabelItemModel): String {
        return pricingProduct.barcode ?: ""
    }
}
