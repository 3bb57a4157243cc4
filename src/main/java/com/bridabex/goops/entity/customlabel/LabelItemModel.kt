/*
 * Models one element of a label template and turns it into the text that gets printed.
 * LabelItemModel is read from and written to JSON through Gson's @SerializedName keys. It carries
 * the element's geometry, font and type-specific settings, plus state that is set while a label is
 * built. The geometry getters pick a position from several fallback fields and swap the size of
 * rotated shapes. The font helpers scale the stored point sizes by 25/6. When printing,
 * displayValue chooses the entity to read from and dispatches on type; calculated fields call
 * displayValue again on a copy, and prePostTextValue wraps the result in preText and postText.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.zylabeling.portal.model.CustomDateFormatOptions
import java.io.Serializable
import android.content.Context
import app.fontspan.FontRequest
import app.label5.SpanHolder
import android.text.format.DateFormat
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.formatToTimeHHMM
import java.util.Calendar
import java.util.Date
import java.util.Locale
import styles.StyleProvider
import oi.LocaleTimeZones
import vm.toTimeCalendar
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.WeightFormatter
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity

/**
 * All constructor properties are nullable or defaulted, so a key missing from the JSON leaves null
 * or the default shown. As a data class, equals, hashCode and copy() use only these constructor
 * properties. Properties declared in the body (entity, key, date, text and the rest) are neither
 * compared nor carried by copy(); a copy starts them at their initial values.
 */
data class LabelItemModel(

        @Expose @SerializedName("id") var id: Long? = null,
        @Expose @SerializedName("value") var value: String? = null,
        @Expose @SerializedName("imgSrc") var imgSrc: String? = null,
        @Expose @SerializedName("checkbox") var checkbox: Boolean? = null,
        @Expose @SerializedName("xPos") var xPos: Int? = null,
        @Expose @SerializedName("yPos") var yPos: Int? = null,
        @Expose @SerializedName("xPosDouble") var xPosDouble: Double? = null,
        @Expose @SerializedName("yPosDouble") var yPosDouble: Double? = null,
        @Expose @SerializedName("alternate_x") var alternate_x: Double? = null,
        @Expose @SerializedName("alternate_y") var alternate_y: Double? = null,
        @Expose @SerializedName("width") var width: Double? = null,
        @Expose @SerializedName("useValue") var useValue: Boolean? = null,
        @Expose @SerializedName("askLater") var askLater: Boolean? = null,
        @Expose @SerializedName("placeHolder") var placeHolder: String? = null,
        @Expose @SerializedName("type") var type: String? = null,
        @Expose @SerializedName("bold") var bold: Boolean? = null,
        @Expose @SerializedName("italic") var italic: Boolean? = null,
        @Expose @SerializedName("fontSize") var fontSize: Float? = null,
        @Expose @SerializedName("strikethrough") var strikethrough: Boolean? = null,
        @Expose @SerializedName("rotation") var rotation: Int? = null,
        @Expose @SerializedName("height") var height: Double? = null,
        @Expose @SerializedName("underline") var underline: Boolean? = null,
        @Expose @SerializedName("newFont") var newFont: String? = null,
        @Expose @SerializedName("isCustomFont") var isCustomFont: Boolean? = false,
        @Expose @SerializedName("font") var font: String? = null,
        @Expose @SerializedName("source") var source: ArrayList<String>? = null,
        @Expose @SerializedName("format") var format: String? = null,
        @Expose @SerializedName("option") var option: String? = null,
        @Expose @SerializedName("style") var style: String? = null,
        @Expose @SerializedName("customLabelListId") var customLabelListId: String? = null,
        @Expose @SerializedName("isEntityItem") var isEntityItem: Boolean? = null,
        @Expose @SerializedName("entityType") var entityType: String? = null,
        @Expose @SerializedName("entityField") var entityField: String? = null,
        @Expose @SerializedName("date_additional_format") var dateAdditionalFormat: String? = null,
        @Expose @SerializedName("entityId") var entityId: Int? = null,
        @Expose @SerializedName("alignment") var alignment: String? = null,
        @Expose @SerializedName("shrinkToFit") var shrinkToFit: Boolean? = null,
        @Expose @SerializedName("requireUserInput") var requireUserInput: Boolean? = null,
        @Expose @SerializedName("userInput") var userInput: String? = null,
        @Expose @SerializedName("fillForAll") var fillForAll: Boolean? = null,
        @Expose @SerializedName("showText") var showText: Boolean? = null,
        @Expose @SerializedName("preText") var preText: String? = null,
        @Expose @SerializedName("postText") var postText: String? = null,
        @Expose @SerializedName("percentage") var percentage: Float? = null,
        @Expose @SerializedName("discardDate") var discardDateModel: DiscardDateModel? = null,
        @Expose @SerializedName("localeId") var localeId: String? = "en-US",
        @Expose @SerializedName("properties") var properties: LabelProperties? = null,
        @Expose @SerializedName("fields") var compositeFields: ArrayList<LabelItemModel>? = null,
        @Expose @SerializedName("breakLineAfter") var breakLineAfter: Boolean? = false,
        @Expose @SerializedName("shelfLife") var shelfLife: Int? = null,
        @Expose @SerializedName("separatorText") var separatorText: String? = null,
        @Expose @SerializedName("showLastFieldValue") var showLastFieldValue: Boolean? = null,
        @Expose @SerializedName("showUom") var showUom: Boolean? = null,
        @Expose @SerializedName("uomFormat") var uomFormat: String? = null,
        @Expose @SerializedName("field") var calculatedField: String? = null,
        @Expose @SerializedName("operator") var operator: Float? = null,
        @Expose @SerializedName("operation") var operation: Int? = null,
        @Expose @SerializedName("decimalCount") var decimalCount: Int? = null,
        @Expose @SerializedName("minFontSize") var minFontSize: Int? = null,
        @Expose @SerializedName("preCondition") var preCondition: String? = null,
        @Expose @SerializedName("operand") var operand: String? = null,
        @Expose @SerializedName("postCondition") var postCondition: String? = null,
        @Expose @SerializedName("dateField") var dateField: String? = null,
        @Expose @SerializedName("alias") var alias: String? = null,
        @Expose @SerializedName("autoHeightAdjustment") var autoHeightAdjustment: Boolean? = false,
        @Expose @SerializedName("requireRemotePrinting") var requireRemotePrinting: Boolean? = false,
        @Expose @SerializedName("remotePrintingOrder") var remotePrintingOrder: Int? = null,
        @Expose @SerializedName("lineThickness") var lineThickness: Double? = null,
        @Expose @SerializedName("identifier") var identifier: String? = null,
        @Expose @SerializedName("identifierFormat") var identifierFormat: String? = null,
        @SerializedName("fromTime") var fromTime: String? = null,
        @Expose @SerializedName("toTime") var toTime: String? = null,
        @Expose @SerializedName("precision") var precision: Int? = null,
        @Expose @SerializedName("formatter") var formatter: Int? = null,
        @Expose @SerializedName("groupByRecipe") var groupByRecipe: Boolean? = null,
        @Expose @SerializedName("isCustomDateFormat") var isCustomDateFormat: Boolean? = false,
        @Expose @SerializedName("customDateFormatOptions") var customDateFormatOptions: CustomDateFormatOptions? = null,
        @Expose @SerializedName("required") var required: Boolean? = false,
        @Expose @SerializedName("extraType") var extraType: String? = null,
        @Expose @SerializedName("upcType") var upcType: Int? = null,
        @Expose @SerializedName("selectedType") var selectedType: String? = null,
        // The designer's position before the item was last moved; it starts at the item's position.
        var prev_mXPos: Double? = null,
        var prev_mYPos: Double? = null
) : Serializable {

    // The element's place in its template; set from the list index when a template is read.
    var order: Int? = null

    // The element's basic infos (text fields, EPC values) that the AD and ZB printers take with the bitmap; not serialized.
    @Transient var basicInfos: ArrayList<com.bridabex.zylabeling.portal.model.LabelBasicInfo>? = null

    // Drawing order on the label canvas, read from the template: a higher zIndex is drawn on top.
    @Expose @SerializedName("zIndex") var zIndex: Int? = null

    // The Kotlin @Transient makes this a JVM transient field, so both Java serialization and
    // Gson's default exclusion skip it. After either one reads an item back, entity is null and
    // displayValue falls back to printableBox.entity.
    @Transient
    var entity: LabelEntityModel? = null

    var isAlreadyFilled: Boolean = false
    var uuid: String? = null
    var userInputValue: String? = null
    var hidePrecisionForWholeNumber: Boolean? = null

    // The element's key in its template; a field flagged confirmationRequired is asked about before printing.
    @Expose @SerializedName("key") var key: String? = null
    @Expose @SerializedName("confirmationRequired") var confirmationRequired: Boolean? = null
    // A custom field's name (type "NomeItem.CustomField"); changed marks a value the print flow set.
    @Expose @SerializedName("fieldName") var fieldName: String? = null
    var changed: Boolean = false
    // The date the field prints (set when the label is filled), and the formats its text is read and written in.
    var date: java.util.Date? = null
    @Expose @SerializedName("dateFormat") var dateFormat: String? = null
    @Expose @SerializedName("outputDateFormat") var outputDateFormat: String? = null
    // A field mapped for RFID commissioning: the element it refers to, whether it is a date, and
    // the alternative value printed in its place when useAlternativeValue is set.
    @Expose @SerializedName("referralId") var referralId: String? = null
    @Expose @SerializedName("isDate") var isDate: Boolean = false
    @Expose @SerializedName("useAlternativeValue") var useAlternativeValue: Boolean? = null
    @Expose @SerializedName("alternativeValue") var alternativeValue: String? = null
    // The MD5 of an image element's source, written back when the print report saves the image.
    @Expose @SerializedName("imageHash") var imageHash: String? = null
    // An EPC field: its GS1 application identifier, the key of the template field it takes its
    // value from, and the formatter it falls back to.
    @Expose @SerializedName("applicationIdentifier") var applicationIdentifier: String? = null
    @Expose @SerializedName("linkedFieldKey") var linkedFieldKey: String? = null
    @Expose @SerializedName("defaultFormatter") var defaultFormatter: Int? = null
    // A new barcode's type number (1 CODE128, 95 GS1 DataMatrix, as the templates number them) and
    // its content mode ("dynamic" builds the value from its fields).
    @Expose @SerializedName("barcodeType") var barcodeType: Int? = null
    @Expose @SerializedName("mode") var mode: String? = null

    private var mWidth: Double? = width
    private var mHeight: Double? = height
    private var mXPos: Double? = xPosDouble
    private var mYPos: Double? = yPosDouble

    // Rectangles and lines swap width and height when rotated by 90 or 270 degrees
    fun getMWidth(): Double? = if (rotation == 90 || rotation == 270)
        // The swap applies only at exactly 90 or 270 degrees and only to the two shape types. A
        // rectangle 40 wide and 10 high at rotation 90 reports width 10 and height 40. A text
        // element at 90, or any element at 180, reports its stored width unchanged.
        if (type == "rectangle" || type == "line")
            height
        else
            width
    else width

    // This mirrors getMWidth and reads the raw width and height properties. Other rotation values,
    // such as 45 or null, return height as stored.
    fun getMHeight(): Double? = if (rotation == 90 || rotation == 270)
        if (type == "rectangle" || type == "line")
            width
        else
            height
    else height

    // Takes the first non-null of alternate_x, xPosDouble and the integer xPos. For example, with
    // alternate_x null, xPosDouble 12.5 and xPos 12, the result is 12.5. With only xPos 7 set, it
    // is 7.0, and with none of the three set it is null.
    fun getMXPos() = alternate_x ?: xPosDouble ?: xPos?.toDouble()

    // Uses the same fallback order as getMXPos, for the vertical axis: alternate_y, then
    // yPosDouble, then yPos.
    fun getMYPos() = alternate_y ?: yPosDouble ?: yPos?.toDouble()

    fun setMWidth(mWidth: Double?) {
        this.mWidth = mWidth
    }

    fun setMHeight(mHeight: Double?) {
        this.mHeight = mHeight
    }

    fun setMXPos(mXPos: Double?) {
        this.mXPos = mXPos
    }

    fun setMYPos(mYPos: Double?) {
        this.mYPos = mYPos
    }

    // Scales the stored size by 25/6 (about 4.1667). A fontSize of 12 becomes 50.0, and a missing
    // fontSize falls back to 5, which gives about 20.83.
    fun getFontSizeCalculated(): Float = (fontSize ?: 5.0f) * (25.0f / 6.0f)
    // minFontSize is an Int, so it is widened to Float before the same 25/6 scaling. For example,
    // 6 becomes 25.0, and null falls back to 5.
    fun getMinFontSizeCalculated(): Float = (minFontSize?.toFloat() ?: 5.0f) * (25.0f / 6.0f)
    // A fixed 5 × 25/6, about 20.83. This matches getMinFontSizeCalculated whenever minFontSize is
    // null.
    fun getDefaultMinFontSizeCalculated(): Float = 5.0f * (25.0f / 6.0f)

    // True if this element needs input itself, or if any of its composite fields does. The print
    // flow can use this one check for both plain and composite elements.
    fun requiresUserInput(): Boolean =
      requiresUserInputElement() || requiresUserInputCompositeField()

    // An element needs input when requireUserInput is exactly true. A kill-date or discard-date
    // element with no discardDateModel also needs input, even if requireUserInput is false or
    // null, because the date it prints is still unknown.
    fun requiresUserInputElement(): Boolean =
      requireUserInput == true || ((type == CUSTOM_LABEL_KILL_DATE || type == CUSTOM_LABEL_DISCARD_DATE) && discardDateModel == null)

    // Checks only the direct children, through requiresUserInputElement. A composite field nested
    // inside a composite field is not searched. A null or empty list gives false.
    private fun requiresUserInputCompositeField(): Boolean {
        return compositeFields?.find { it.requiresUserInputElement() } != null
    }

    // Label text settings read by app/label's text builders and resolvers.
    @Expose @SerializedName("fixedText") var fixedText: String? = null
    @Expose @SerializedName("isSecondary") var secondary: Boolean? = null
    @Expose @SerializedName("padChar") var padChar: String? = null
    @Expose @SerializedName("isFormatEnabled") var isFormatEnabled: Boolean? = null
    @Expose @SerializedName("formatType") var formatType: String? = null
    @Expose @SerializedName("partialTextMode") var partialTextMode: String? = null
    @Expose @SerializedName("partialTextOffset") var partialTextOffset: Int? = null
    @Expose @SerializedName("originalFieldName") var originalFieldName: String? = null
    @Expose @SerializedName("grossWeightText") var grossWeightText: String? = null
    @Expose @SerializedName("netWeightText") var netWeightText: String? = null
    @Expose @SerializedName("barcodeName") var barcodeName: String? = null
    @Expose @SerializedName("customDataName") var customDataName: String? = null
    @Expose @SerializedName("endOfDayOption") var endOfDayOption: String? = null
    // A calculated field's second operand (a field key, or a custom field's key) and its rounding
    // ("halfUp", "up", else down), a fixed-currency flag and a weight unit that overrides the item's.
    @Expose @SerializedName("operandField") var operandField: String? = null
    @Expose @SerializedName("operandCustomFieldKey") var operandCustomFieldKey: String? = null
    @Expose @SerializedName("rounding") var rounding: String? = null
    @Expose @SerializedName("fixedCurrency") var fixedCurrency: Boolean? = null
    @Expose @SerializedName("weightUomOverride") var weightUomOverride: String? = null
    // A price comparison shown as the percent difference rather than the compared value.
    @Expose @SerializedName("asPercent") var asPercent: Boolean? = null

    // Set while a label is built: the weight caption and the text and barcode value printed (the
    // computed date of a date element is date, its filled date dateValue).
    var weightText: String? = null
    var text: String? = null
    var encodedValue: String? = null

    // Whether the element shows the selected location's store rather than the main one.
    fun isSecondary(): Boolean? = secondary

    // Covers both the old "barcode" and the new "newBarcode" element types. displayValue handles
    // these two differently: old barcodes go through handleBarcodeValue, and new ones through the
    // UPC and GS1 builders.
    val isBarcode: Boolean
        get() = type == LABEL_ITEM_TYPE_BARCODE || type == LABEL_ITEM_TYPE_BARCODE_NEW

    companion object {
        /**
         * With SOURCE retention, the annotation is discarded at compile time. It marks parameters
         * and fields that hold one of the type strings below, but nothing checks it at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.LOCAL_VARIABLE)
        annotation class LabelItemType

        /**
         * These strings are compared with an element's type property. The comparison is exact and
         * case-sensitive, so a template value must match them character for character.
         */
        const val LABEL_ITEM_TYPE_ADDRESS_LINE1 = "addressLine1"
        const val LABEL_ITEM_TYPE_ADDRESS_LINE2 = "addressLine2"
        const val LABEL_ITEM_TYPE_EDIT_TEXT = "label"
        const val LABEL_ITEM_TYPE_SHELF_LIFE = "shelfLife"
        const val LABEL_ITEM_TYPE_BARCODE = "barcode"
        const val LABEL_ITEM_TYPE_BARCODE_NEW = "newBarcode"
        const val LABEL_ITEM_TYPE_DATE_TIME = "date"
        const val LABEL_ITEM_TYPE_RECTANGLE = "rectangle"
        const val LABEL_ITEM_TYPE_LINE = "line"
        const val LABEL_ITEM_TYPE_IMAGE = "image"
        const val LABEL_ITEM_TYPE_LIST = "list"
        const val LABEL_ITEM_TYPE_DAY_OF_WEEK = "dayOfWeek"
        const val LABEL_ITEM_TYPE_CHECKBOX = "checkbox"
        const val LABEL_ITEM_TYPE_STORE_NAME = "storeName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_PREP_DESCRIPTION = "NomeItem.prepDescription"
        const val LABEL_ITEM_TYPE_STORE_ADDRESS = "storeAddress"
        const val LABEL_ITEM_TYPE_CITY = "city"
        const val LABEL_ITEM_TYPE_STATE = "state"
        const val LABEL_ITEM_TYPE_STORE_ZIP_CODE = "zipCode"
        const val LABEL_ITEM_TYPE_COUNTRY = "country"
        const val LABEL_ITEM_TYPE_PHONE_NUMBER = "phoneNumber"
        const val LABEL_ITEM_TYPE_STORE_PHONE = "storePhone"
        const val LABEL_ITEM_TYPE_STORE_NUMBER = "storeNumber"
        const val LABEL_ITEM_TYPE_NUTRITION_FACT = "nutritionFacts"
        const val LABEL_ITEM_TYPE_NUTRITION_FACT_SIMPLIFIED = "nutritionFactsSimplified"
        const val LABEL_ITEM_TYPE_NUTRITION_FACT_LINEAR = "nutritionFactsLinear"
        const val LABEL_ITEM_TYPE_NUTRITION_FACT_TABULAR = "nutritionFactsTabular"
        const val LABEL_ITEM_TYPE_STORE_EMAIL = "storeEmail"
        const val LABEL_ITEM_TYPE_PREPPING_THAWING = "preppingThawing"
        const val LABEL_ITEM_TYPE_TIMER = "timer"
        const val LABEL_ITEM_TYPE_STORE_NUMBER_TIMER = "storeNumberTimer"
        const val LABEL_ITEM_TYPE_STORE_NUMBER_PREPPING = "storeNumberPrepping"
        const val LABEL_ITEM_TYPE_EMPLOYEE_NAME = "employeeName"
        const val LABEL_ITEM_TYPE_EMPLOYEE_ID = "employeeId"
        const val LABEL_ITEM_TYPE_LOGGED_IN_USER = "loggedInUser"
        const val LABEL_ITEM_TYPE_REGION = "region"
        const val LABEL_ITEM_TYPE_LABELING_LOGO_1 = "labelingLogo1"
        const val LABEL_ITEM_TYPE_LABELING_LOGO_2 = "labelingLogo2"

        /**
         * The kill-date and discard-date types are the ones requiresUserInputElement treats as
         * needing input when discardDateModel is null.
         */
        const val CUSTOM_LABEL_DISCARD_DATE = "discardDate"

        const val CUSTOM_LABEL_REFERENCE_DISCARD_DATE = "referenceDiscardDate"

        const val CUSTOM_LABEL_KILL_DATE = "killDate"

        const val CUSTOM_LABEL_THAWED_DATE = "thawingDate"

        const val CUSTOM_LABEL_DEFROST_DATE = "defrostDate"

        const val CUSTOM_LABEL_HEATED_DATE = "heatingDate"

        const val CUSTOM_LABEL_INGREDIENTS = "ingredients"

        const val CUSTOM_LABEL_ALLERGENS = "allergens"

        const val CUSTOM_LABEL_CURRENT_DAY = "currentDay"

        const val CUSTOM_LABEL_CUSTOM_DATE = "customDate"

        // Selected type item id
        const val LABEL_ITEM_SELECTED_TYPE_ITEM_ID = "itemIdentifier"

        // Nome extra and item prefixes
        const val LABEL_NOME_EXTRA_PREFIX = "NomeExtra."
        /**
         * Type strings that start with these prefixes name a field of an item ("NomeItem.") or of
         * an extra ("NomeExtra."), as the constants that follow show.
         */
        const val LABEL_NOME_ITEM_PREFIX = "NomeItem."

        // Nome item and extra fields
        const val LABEL_ITEM_TYPE_NOME_EXTRA_NET_WEIGHT_VALUE = "NomeExtra.netWeightValue"
        const val LABEL_ITEM_TYPE_NOME_ITEM_PRINT_NAME = "NomeItem.printName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_ITEM_CODE = "NomeItem.itemCode"
        const val LABEL_ITEM_TYPE_NOME_ITEM_CATEGORY_NAME = "NomeItem.category"
        const val LABEL_ITEM_TYPE_NOME_ITEM_DESCRIPTION = "NomeItem.description"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SHELF_LIFE_HOURS = "NomeItem.shelfLifeHours"
        const val LABEL_ITEM_TYPE_NOME_ITEM_USE_BY_DESCRIPTION = "NomeItem.useByDescription"
        const val LABEL_ITEM_TYPE_NOME_ITEM_DISPLAY_NAME = "NomeItem.displayName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_VARIANT_PARENT_NAME = "NomeItem.variantParentName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SEC_CATEGORY_PARENT_NAME =
            "NomeItem.secCategory"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SEC_VARIANT_PARENT_NAME =
            "NomeItem.secVariantParentName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SEC_DESCRIPTION = "NomeItem.secDescription"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SEC_DISPLAY_NAME = "NomeItem.secDisplayName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_SEC_PRINT_NAME = "NomeItem.secPrintName"
        const val LABEL_ITEM_TYPE_NOME_ITEM_ID = "NomeItem.ID"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_ID = "NomeExtra.ID"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_PRICE = "NomeExtra.price"
        const val LABEL_ITEM_TYPE_NOME_ITEM_PRICE = "NomeItem.price"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_PRINT_NAME = "NomeExtra.printName"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_CODE = "NomeExtra.code"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_SHELF_LIFE_HOURS = "NomeExtra.shelfLifeHours"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_SEC_DISPLAY_NAME = "NomeExtra.secDisplayName"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_SEC_PRINT_NAME = "NomeExtra.secPrintName"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_DISPLAY_NAME = "NomeExtra.displayName"
        const val LABEL_ITEM_TYPE_NOME_EXTRA_BARCODE = "NomeExtra.barcode"
        const val LABEL_ITEM_TYPE_NOME_ITEM_BARCODE = "NomeItem.barcode"
        const val LABEL_ITEM_TYPE_NOME_ITEM_NET_WEIGHT_SCALE_VALUE = "NomeItem.scaleWeight"
        const val LABEL_ITEM_TYPE_NOME_ITEM_NET_WEIGHT_VALUE = "NomeItem.netWeightValue"
        const val LABEL_ITEM_TYPE_NOME_ITEM_BARCODE_VALUE = "NomeItem.barcodeValue"
        const val LABEL_ITEM_TYPE_NOME_ITEM_CENTER_CHECK_DIGIT = "NomeItem.centerCheckDigit"
        /**
         * The composite types, "compositeField" and "addonCompositeField", are assembled from
         * their child fields by displayValue rather than read from an entity.
         */
        const val LABEL_ITEM_COMPOSITE_FIELD = "compositeField"
        const val PRICE_PER_NET_WEIGHT = "pricePerWeight"
        const val LABEL_ITEM_CUSTOM_FIELD = "NomeItem.CustomField"
        /**
         * For a conditional label, displayValue checks the window between fromTime and toTime only
         * when preCondition is "printTime". Any other precondition resolves the element like a
         * plain field.
         */
        const val CONDITIONAL_LABEL = "conditionalLabel"
        const val CONDITIONAL_LABEL_TYPE_PRINT_TIME = "printTime"
        const val CONDITIONAL_LABEL_TYPE_GROUP_TAG = "groupTag"
        const val GROUPS_TAGS = "groupTags"
        const val LABEL_ITEM_TYPE_DYNAMIC_NUTRITION_FACT = "NutritionFact"
        const val LABEL_ITEM_TYPE_NOME_ADDON_CAPTION = "addonCompositeFieldCaption"
        const val LABEL_ITEM_TYPE_DYNAMIC_DAY_OF_WEEK = "dynamic_dayOfWeek"
        const val CONDITIONAL_LABEL_OPERAND_BETWEEN = "between"
        const val CONDITIONAL_LABEL_OPERAND_LIKE = "like"
        const val CONDITIONAL_LABEL_OPERAND_EQUALS = "equals"
        const val RECIPE_FIELD = "recipesField"
        const val LABEL_EXTRA_COMPOSITE_FIELD = "addonCompositeField"
        /**
         * Both calculated types resolve the element named in calculatedField (JSON key "field").
         * They then apply operation and operator to the number in its text.
         */
        const val LABEL_CALCULATED_FIELD = "calculatedField"
        const val EXTRA_CALCULATED_FIELD = "NomeExtra.calculatedField"
    }

    // Read and written by LabelTemplateHelper while it builds, groups and fills a template's items.
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("displayText") var displayText: String? = null
    @Expose @SerializedName("dateValue") var dateValue: Date? = null
    @Expose @SerializedName("verticalAlign") var verticalAlign: String? = null
    @Expose @SerializedName("isIncrementEnabled") var isIncrementEnabled: Boolean? = null
    @Expose @SerializedName("formName") var formName: String? = null
    @Expose @SerializedName("valueName") var valueName: String? = null
    @Expose @SerializedName("caption") var caption: String? = null
    @Expose @SerializedName("isVisible") var isVisible: Boolean? = null
    @Expose @SerializedName("minLength") var minLength: Int? = null
    @Expose @SerializedName("maxLength") var maxLength: Int? = null
    @Expose @SerializedName("widgetMinValue") var widgetMinValue: Double? = null
    @Expose @SerializedName("widgetMaxValue") var widgetMaxValue: Double? = null
    @Expose @SerializedName("minValue") var minValue: Double? = null
    @Expose @SerializedName("maxValue") var maxValue: Double? = null
    @Expose @SerializedName("scale") var scale: Double? = null
    @Expose @SerializedName("isLocked") var isLocked: Boolean? = null
    @Expose @SerializedName("isReadOnly") var isReadOnly: Boolean? = null
    @Expose @SerializedName("isBordered") var isBordered: Boolean? = null
    @Expose @SerializedName("isPrintable") var isPrintable: Boolean? = null
    @Expose @SerializedName("maxLines") var maxLines: Int? = null
    @Expose @SerializedName("charSpacing") var charSpacing: Double? = null
    @Expose @SerializedName("isMultiline") var isMultiline: Boolean? = null
    @Expose @SerializedName("placeholder") var placeholder: String? = null
    @Expose @SerializedName("defaultText") var defaultText: String? = null
    @Expose @SerializedName("hint") var hint: String? = null
    @Expose @SerializedName("shelfLifeToGenerate") var shelfLifeToGenerate: Int? = null

    // Set by the custom-label designer on the item it edits.
    var isList: Boolean? = null
    var timestamp: Long? = null
    var showPlaceholder: Boolean? = null
}

private fun formatDateTime(context: Context, date: Date): String {
    val time = if (DateFormat.is24HourFormat(context)) date.formatToTimeHHMM() else date.formatToTimeDefault()
    return date.formatToMMDDYY() + " " + time
}

private fun formatDateTimeWithEOD(context: Context, entity: Any?, date: Date): String {
    var time = if (DateFormat.is24HourFormat(context)) date.formatToTimeHHMM() else date.formatToTimeDefault()
    val builder = StringBuilder().append(date.formatToMMDDYY()).append(' ')
    // End-of-day items show "EOD" instead of the time
    if ((entity as PreppingThawingPrintItem).endOfDay == true) {
        time = "EOD".uppercase(Locale.ROOT)
    }
    return builder.append(time).toString()
}

private fun getTimeDataFromEntity(item: PreppingThawingPrintItem): ArrayList<Pair<String, Double>>? {
    return item.preppingThawingTimeData
}

/**
 * When fontSize is null, this returns at once and leaves font untouched. When fontSize is set, it
 * overwrites font with a family name chosen by size.
 */
fun LabelItemModel.fillFontForIOS() {
    val fontSizeFloat = fontSize?.toFloat() ?: return
    val weightSuffix = if (bold == true) "Bold" else ""
    val family = when {
        // For example, 90 gives "Title" whether bold or not, 50 with bold gives "HeaderBold", and
        // 12 without bold gives "Normal". A size of exactly 44 already counts as header.
        fontSizeFloat >= 86f -> "Title"
        fontSizeFloat >= 44f -> "Header$weightSuffix"
        else -> "Normal$weightSuffix"
    }
    font = family
}

/**
 * Chooses a WeightFormatter call by uomFormat. Each call gets the same weight and the passed-in
 * precision and unit settings, with true as its flag argument.
 */
fun formatNetWeightValue(
    netWeightValue: Double?,
    uomFormat: String?,
    precision: Int?,
    showUom: Boolean?,
    netWeightUom: String?
): String {
    // A null weight gives an empty string, not "0". Callers can therefore test isNotEmpty to tell
    // whether a weight exists.
    if (netWeightValue == null) {
        return ""
    }
    // "g" and any unlisted format, including null, take the same call: formatWithSuffix, which
    // receives uomFormat as its suffix argument along with the item's netWeightUom.
    return when (uomFormat) {
        "automatic" -> WeightFormatter.formatNetWeight(netWeightValue, true)
        "lb,oz" -> WeightFormatter.formatWeightDisplay(netWeightValue, precision, true)
        "oz" -> WeightFormatter.formatPlain(netWeightValue, precision, showUom, true, null)
        "lb" -> WeightFormatter.formatRounded(netWeightValue, precision, showUom, true, null)
        "g" -> WeightFormatter.formatWithSuffix(netWeightValue, uomFormat, precision, showUom, netWeightUom, true, null)
        else -> WeightFormatter.formatWithSuffix(netWeightValue, uomFormat, precision, showUom, netWeightUom, true, null)
    }
}

// operation: 0 = multiply, 1 = add, 2 = subtract, 3 = divide
private fun getCalculatedValue(value: Double, operation: Int?, operator: Float?): Double {
    // Both operation and operator must be non-null for any arithmetic to happen. The Float
    // operator is widened to Double. For example, value 12.5 with operation 0 and operator 2 gives
    // 25.0.
    if (operation != null && operator != null) {
        when (operation) {
            0 -> return value * operator
            1 -> return value + operator
            2 -> return value - operator
            // Double division does not throw. An operator of 0 gives Infinity, or NaN when value
            // is also 0, and that result is then formatted as text.
            3 -> return value / operator
        }
    }
    // A missing operation or operator, or an operation other than 0 to 3, returns the value
    // unchanged.
    return value
}

/**
 * Returns the text one composite child adds to the combined string. When a span list is given, it
 * also records that child's font span. finalDisplayValue must be the text already built, because
 * its length is used as the span's start offset. context and trayType do not affect the result.
 */
fun getCompositeValue(
    context: Context,
    finalDisplayValue: String,
    compositeValue: String,
    compositeField: LabelItemModel,
    spannableItems: ArrayList<SpanHolder.SpanData>?,
    trayType: String?
): String {
    var result = compositeValue
    if (compositeValue.isNotEmpty()) {
        // The line break is added to the returned text but is not counted in end. So the span
        // covers only the child's own characters.
        result = if (compositeField.breakLineAfter == true) compositeValue + "\n" else result
        if (spannableItems != null) {
            // For example, with "Chicken " (8 chars) already built and "Wrap" as this child, the
            // span runs from 8 to 12. With breakLineAfter set, the returned text is "Wrap\n".
            val start = finalDisplayValue.length
            val end = finalDisplayValue.length + compositeValue.length
            // The font is looked up from the child's own font settings, not the parent's, with
            // isComposite set. The span's new-font flag comes from the returned font model.
            val fontModel = StyleProvider.getInstance().fontCache().fontModelFor(
                FontRequest(compositeField.isCustomFont, compositeField.font, compositeField.newFont, compositeField.bold, compositeField.italic, compositeField.fontSize, isComposite = true)
            )
            spannableItems.add(
                SpanHolder.SpanData(
                    start,
                    end,
                    fontModel,
                    compositeField.italic ?: false,
                    compositeField.underline ?: false,
                    fontModel.isNewFont
                )
            )
        }
    }
    // An empty compositeValue returns "", with no line break and no span. An empty child therefore
    // adds nothing to the combined text.
    return result
}

/**
 * Removes every character except digits and dots, then parses what is left. "$1,234.50" gives
 * 1234.5 and "-3" gives 3.0, because the sign is removed. "1.2.3" and text with no digits give
 * null.
 */
fun String.getDoubleValue(): Double? {
    return Regex("[^0-9.]").replace(this, "").toDoubleOrNull()
}

private fun getSelectedStore(context: Context): NomeStore? {
    if (SubWayApplication.getInstance() == null) {
        return null
    }
    return AppDatabase.getAppDatabase(context).nomeStoreDao().getMainStore(DemoModeManager.getStoreNumber(context).orEmpty())
}

// Pads the barcode with leading zeros or cuts it to the formatter length
fun LabelItemModel.handleBarcodeValue(barcode: String): String {
    // An empty barcode returns "" before formatter is read.
    if (barcode.isNotEmpty()) {
        // With no formatter, the barcode is returned as is. Otherwise the formatter is the exact
        // target length.
        val length = formatter?.toInt() ?: return barcode
        return if (barcode.length < length) {
            barcode.padStart(length, '0')
        } else {
            // For example, "123" with formatter 6 becomes "000123", and "1234567" with formatter 5
            // becomes "12345". A value already of the target length is returned unchanged.
            barcode.substring(0, length)
        }
    }
    return ""
}

// Returns the value only when the current time lies between fromTime and toTime
fun LabelItemModel.handleConditionalTextWithPrintTime(): String {
    // Each bound is parsed only when its string is non-empty. If either one is missing, the window
    // check is skipped.
    val fromCalendar = if (!fromTime.isNullOrEmpty()) fromTime?.toTimeCalendar() else null
    val toCalendar = if (!toTime.isNullOrEmpty()) toTime?.toTimeCalendar() else null
    var result = ""
    if (fromCalendar != null && toCalendar != null) {
        val now = Calendar.getInstance(LocaleTimeZones.getTimeZone(Locale.getDefault()))
        // Calendar.compareTo compares instants. The product is zero or positive when now equals
        // either bound or lies between them, whichever bound is earlier. When it holds, the
        // element's value is returned; when it does not, the result is "".
        if (fromCalendar.compareTo(now) * now.compareTo(toCalendar) >= 0) {
            result = value ?: ""
        }
    } else {
        // A missing bound yields a single space, not "". Since prePostTextValue treats this as
        // non-empty text, preText and postText are still printed.
        result = " "
    }
    return result
}

/**
 * Scales only the extra's netWeight by percentage and passes netWeightValue unscaled. uomFormat,
 * precision and showUom come from this element, while netWeightUom comes from the extra.
 */
private fun LabelItemModel.handleExtraNetWeight(entityValue: NomeExtra): String {
    // A null percentage counts as 100, so the weight is unchanged. For example, a percentage of 50
    // with netWeight 2.0 passes 1.0.
    val factor = (percentage ?: 100f) / 100
    return calculateNetWeight(
        entityValue.netWeight?.let { it * factor },
        entityValue.netWeightValue,
        uomFormat,
        precision,
        showUom,
        entityValue.netWeightUom
    )
}

/**
 * The text of this element for the box being printed, before its pre- and post-text. Composite
 * fields, GS1 and variable-weight (UPC type 2) barcodes, calculated fields, an extra's scaled net
 * weight and print-time conditions are built here from their parts; every other element is
 * resolved by the entity it shows (the extra selected on it, else the printed entity), or shows
 * its stored value when there is none.
 */
fun LabelItemModel.displayValue(context: Context, printableBox: PrintableBox): String? {
    // as? binds tighter than ?:. So if the entity selected on this element is null, or is not a
    // PrintableEntity, the entity of the box being printed is used.
    val shown = entity?.selectedEntity as? PrintableEntity ?: printableBox.entity
    return when (type) {
        // The composite types build their text from child fields instead of from the shown entity.
        LabelItemModel.LABEL_ITEM_COMPOSITE_FIELD -> displayCompositeFields(context, printableBox)
        LabelItemModel.LABEL_EXTRA_COMPOSITE_FIELD -> displayAddOnsCompositeField(context, printableBox)
        LabelItemModel.LABEL_ITEM_TYPE_BARCODE_NEW ->
            if (upcType == 2) displayUPCType2(context, printableBox)
            else displayGS1BarcodeCompositeFields(context, printableBox)
        // The entity's value for this element is preferred, and the stored value is the fallback.
        // Either one is padded or cut to the formatter length, and an empty result stays "".
        LabelItemModel.LABEL_ITEM_TYPE_BARCODE -> handleBarcodeValue(shown?.bake(this) ?: value.orEmpty())
        // A print-time condition returns the window result, which can be "" or " ". Any other
        // condition resolves like an ordinary field, and may return null.
        LabelItemModel.CONDITIONAL_LABEL ->
            if (preCondition == LabelItemModel.CONDITIONAL_LABEL_TYPE_PRINT_TIME) handleConditionalTextWithPrintTime()
            else shown?.bake(this) ?: value
        // copy() carries only constructor properties, so the transient entity is set again on the
        // copy. Without that, the copy would resolve against the box's entity instead of the
        // selected one.
        LabelItemModel.LABEL_CALCULATED_FIELD, LabelItemModel.EXTRA_CALCULATED_FIELD -> {
            // The field named by calculatedField is resolved, then the operation is applied to its number
            val source = copy(type = calculatedField).also { it.entity = entity }
            // A value without digits gives null. Locale.US keeps "." as the decimal separator, so
            // getDoubleValue can parse this output again. For example, "$4.00" with operation 0
            // and operator 1.5 gives "6.00", and a decimalCount of 0 would give "6".
            source.displayValue(context, printableBox)?.getDoubleValue()
                ?.let { getCalculatedValue(it, operation, operator) }
                ?.let { String.format(Locale.US, "%.${decimalCount ?: 2}f", it) }
        }
        // Only an extra gets the percentage-scaled weight. Any other shown entity resolves
        // normally, falling back to the stored value.
        LabelItemModel.LABEL_ITEM_TYPE_NOME_EXTRA_NET_WEIGHT_VALUE ->
            (shown as? NomeExtra)?.let { handleExtraNetWeight(it) } ?: shown?.bake(this) ?: value
        else -> shown?.bake(this) ?: value
    }
}

/**
 * This is the final printed string: displayValue's text wrapped in the element's preText and
 * postText. A null displayValue is treated as "".
 */
fun LabelItemModel.prePostTextValue(context: Context, printableBox: PrintableBox): String {
    val text = displayValue(context, printableBox) ?: ""
    // Pre- and post-text are added only around non-empty text. An element that resolves to nothing
    // prints nothing, rather than printing its caption alone.
    if (text.isNotEmpty()) {
        return (preText ?: "") + text + (postText ?: "")
    }
    return text
}
