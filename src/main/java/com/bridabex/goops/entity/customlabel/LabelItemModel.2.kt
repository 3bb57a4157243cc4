package com.bridabex.goops.entity.customlabel

import android.content.Context
import android.text.format.DateFormat
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Calendar
import java.util.Date
import java.util.Locale
import oi.LocaleTimeZones
import vm.toDateString
import vm.toTime12String
import vm.toTime24String
import vm.toTimeCalendar
import yj.FontResolver
import yj.LabelStyleResolver
import yj.StoreContextUtils
import yj.WeightFormatter
import zm.SpannableItem

private fun formatDateTime(context: Context, date: Date): String {
    val time = if (DateFormat.is24HourFormat(context)) date.toTime24String() else date.toTime12String()
    return date.toDateString() + " " + time
}

private fun formatDateTimeWithEOD(context: Context, entity: Any?, date: Date): String {
    var time = if (DateFormat.is24HourFormat(context)) date.toTime24String() else date.toTime12String()
    val builder = StringBuilder().append(date.toDateString()).append(' ')
    // End-of-day items show "EOD" instead of the time
    if ((entity as PreppingThawingPrintItem).endOfDay == true) {
        time = "EOD".uppercase(Locale.ROOT)
    }
    return builder.append(time).toString()
}

private fun getTimeDataFromEntity(item: PreppingThawingPrintItem): ArrayList<Pair<String, Double>>? {
    return item.preppingThawingTimeData
}

fun LabelItemModel.fillFontForIOS() {
    // A null fontSize leaves font unchanged. 86 and above is "Title", with no bold suffix. Size 50
    // with bold gives "HeaderBold".
    val fontSizeFloat = fontSize?.toFloat() ?: return
    val weightSuffix = if (bold == true) "Bold" else ""
    val family = when {
        fontSizeFloat >= 86f -> "Title"
        fontSizeFloat >= 44f -> "Header$weightSuffix"
        else -> "Normal$weightSuffix"
    }
    font = family
}

private fun formatNetWeightValue(
    netWeightValue: Double?,
    uomFormat: String?,
    precision: Int?,
    showUom: Boolean?,
    netWeightUom: String?
): String {
    if (netWeightValue == null) {
        return ""
    }
    return when (uomFormat) {
        "automatic" -> WeightFormatter.formatAutomatic(netWeightValue)
        "lb,oz" -> WeightFormatter.formatPoundsOunces(netWeightValue, precision)
        "oz" -> WeightFormatter.formatOunces(netWeightValue, precision, showUom)
        "lb" -> WeightFormatter.formatPounds(netWeightValue, precision, showUom)
        "g" -> WeightFormatter.format(netWeightValue, uomFormat, precision, showUom, netWeightUom)
        else -> WeightFormatter.format(netWeightValue, uomFormat, precision, showUom, netWeightUom)
    }
}

// operation: 0 = multiply, 1 = add, 2 = subtract, 3 = divide
private fun getCalculatedValue(value: Double, operation: Int?, operator: Float?): Double {
    if (operation != null && operator != null) {
        when (operation) {
            0 -> return value * operator
            1 -> return value + operator
            2 -> return value - operator
            3 -> return value / operator
        }
    }
    // A null operation, a null operator or an unknown code returns the value unchanged.
    return value
}

fun getCompositeValue(
    context: Context,
    finalDisplayValue: String,
    compositeValue: String,
    compositeField: LabelItemModel,
    spannableItems: ArrayList<SpannableItem>?,
    trayType: String?
): String {
    var result = compositeValue
    if (compositeValue.isNotEmpty()) {
        result = if (compositeField.breakLineAfter == true) compositeValue + "\n" else result
        if (spannableItems != null) {
            // Span offsets are relative to finalDisplayValue, which this result is appended to.
            // The span excludes the added newline.
            val start = finalDisplayValue.length
            val end = finalDisplayValue.length + compositeValue.length
            val style = LabelStyleResolver.getStyle(context, compositeField, true, trayType)
            spannableItems.add(
                SpannableItem(
                    start,
                    end,
                    style.textStyle,
                    compositeField.italic ?: false,
                    compositeField.underline ?: false,
                    style.textSize ?: 0f,
                    FontResolver.getFont(compositeField.newFont ?: compositeField.font)
                )
            )
        }
    }
    return result
}

fun String.getDoubleValue(): Double? {
    // Every character except digits and dots is dropped. "12.5 oz" gives 12.5, "-2" gives 2, and
    // "1.2.3" gives null.
    return Regex("[^0-9.]").replace(this, "").toDoubleOrNull()
}

private fun getSelectedStore(context: Context): NomeStore? {
    // Returns null before the application instance exists, without opening the database.
    if (SubWayApplication.instance == null) {
        return null
    }
    return AppDatabase.getAppDatabase(context).nomeStoreDao().getMainStore(StoreContextUtils.getStoreId(context))
}

// Pads the barcode with leading zeros or cuts it to the formatter length
fun LabelItemModel.handleBarcodeValue(barcode: String): String {
    if (barcode.isNotEmpty()) {
        // A null formatter returns the barcode unchanged. With formatter 6, "123" becomes "000123"
        // and "1234567" becomes "123456". An empty barcode always returns "".
        val length = formatter?.toInt() ?: return barcode
        return if (barcode.length < length) {
            barcode.padStart(length, '0')
        } else {
            barcode.substring(0, length)
        }
    }
    return ""
}

// Returns the value only when the current time lies between fromTime and toTime
fun LabelItemModel.handleConditionalTextWithPrintTime(): String {
    val fromCalendar = if (!fromTime.isNullOrEmpty()) fromTime?.toTimeCalendar() else null
    val toCalendar = if (!toTime.isNullOrEmpty()) toTime?.toTimeCalendar() else null
    var result = ""
    if (fromCalendar != null && toCalendar != null) {
        val now = Calendar.getInstance(LocaleTimeZones.getTimeZone(Locale.getDefault()))
        // The product is non-negative when now lies between the two bounds in either order, or
        // equals one. Example: from 09:00, to 17:00, now 12:00 gives -1 * -1 = 1 (shown). Now
        // 18:00 gives -1 * 1 = -1 (empty).
        if (fromCalendar.compareTo(now) * now.compareTo(toCalendar) >= 0) {
            result = value ?: ""
        }
    } else {
        // A missing bound yields a single space, unlike the empty string returned outside the
        // window.
        result = " "
    }
    return result
}

private fun LabelItemModel.handleExtraNetWeight(entityValue: NomeExtra): String {
    // Only netWeight is scaled, not netWeightValue. A null percentage means 100, so factor 1. With
    // 50 and netWeight 200, the value passed is 100.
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

fun LabelItemModel.prePostTextValue(context: Context, printableBox: PrintableBox): String {
    val text = displayValue(context, printableBox) ?: ""
    // Pre and post text are added only around non-empty text.
    if (text.isNotEmpty()) {
        return (preText ?: "") + text + (postText ?: "")
    }
    return text
}
