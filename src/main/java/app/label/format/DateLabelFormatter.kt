package app.label.format

import android.content.Context
import android.text.format.DateFormat
import app.config.AppConstants
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.addHours
import com.bridabex.goops.utilities.addHoursCopy
import com.bridabex.goops.utilities.calculateExpiryDate
import com.bridabex.goops.utilities.add
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.formatDateForLabel
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.toLowerHour
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.formatToTimeHHMM
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.formatDateUpperSuffix
import com.bridabex.goops.utilities.formatDayOfWeekDefaults
import com.bridabex.goops.utilities.useDisplayFormat
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date and time formatting for label fields. Step lists hold (step name, hours) pairs.
 */
object DateLabelFormatter {

    /** Short date followed by the time in the device's 12/24-hour format. */
    private fun formatDateAndTime(context: Context, labelDate: Date): String {
        var formattedTime = if (DateFormat.is24HourFormat(context)) {
            labelDate.formatToTimeHHMM()
        } else {
            labelDate.formatToTimeDefault()
        }
        formattedTime = labelDate.formatToMMDDYY() + " $formattedTime"
        return formattedTime
    }

    /** Short date followed by the time, or by "EOD" when [eod] is true. */
    private fun formatDateTimeOrEod(context: Context, labelDate: Date, eod: Boolean?): String {
        val is24HourFormat = DateFormat.is24HourFormat(context)
        var formattedTime = if (is24HourFormat) {
            labelDate.formatToTimeHHMM()
        } else {
            labelDate.formatToTimeDefault()
        }
        val formattedDate = labelDate.formatToMMDDYY()
        if (eod == true) {
            // Locale.ROOT keeps the casing independent of the device locale.
            formattedTime = "EOD".uppercase(Locale.ROOT)
        }
        return "$formattedDate $formattedTime"
    }

    /** End of the given day, 23:59:59.999. */
    private fun endOfDay(labelDate: Date): Date {
        // The end of day is taken in the default time zone, so the same instant can map to
        // different days on devices in different zones.
        val calendar = Calendar.getInstance()
        calendar.time = labelDate.clone() as Date
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    /**
     * For a selected date: the formatted date (end of day when [isChecked], else now) when
     * [isTodayDate], otherwise "[todayDateString]". Without a selected date: [primaryDefault],
     * or [fallback] when the primary is empty and [isEmptyInfoLabel] is false.
     */
    fun resolveLabel(
        isDateSelected: Boolean,
        isTodayDate: Boolean,
        isChecked: Boolean,
        userInputDate: Date,
        locale: Locale,
        labelItemModel: LabelItemModel,
        dateFormat: String?,
        todayDateString: String,
        isEmptyInfoLabel: Boolean,
        primaryDefault: String?,
        fallback: String?
    ): String {
        var updatedInputText = ""
        if (isDateSelected) {
            if (isTodayDate) {
                // Unchecked uses the current time and ignores userInputDate. Checked uses the end
                // of the userInputDate day.
                val isLookingDate: Date =
                    if (isChecked) endOfDay(userInputDate)
                    else Calendar.getInstance(locale).time
                updatedInputText = isLookingDate.formatDateForLabel(labelItemModel, dateFormat, locale)
            } else {
                updatedInputText = "[$todayDateString]"
            }
        } else if (!isEmptyInfoLabel && primaryDefault.isNullOrEmpty()) {
            if (fallback != null) {
                updatedInputText = fallback
            }
        } else if (primaryDefault != null) {
            updatedInputText = primaryDefault
        }
        return updatedInputText
    }

    /** Format an epoch-millis value. */
    fun formatMillisDate(labelItemModel: LabelItemModel, timeInMillis: Long, dateFormat: String?, locale: Locale): String {
        return Date(timeInMillis).formatDateForLabel(labelItemModel, dateFormat, locale)
    }

    /**
     * Parse [text] with [inputPattern] and re-render it in the label format.
     * A blank or null text gives "".
     */
    fun parseAndFormat(
        labelItemModel: LabelItemModel,
        text: String?,
        inputPattern: String?,
        dateFormat: String?,
        locale: Locale
    ): String {
        if (!text.isNullOrBlank()) {
            val sdf = SimpleDateFormat(inputPattern, locale)
            // parse throws ParseException when the start of text cannot be parsed. Text after a
            // parsable prefix is ignored.
            val date = sdf.parse(text)!!
            return date.formatDateForLabel(labelItemModel, dateFormat, locale)
        }
        return ""
    }

    /** Format an optional date; null gives "". */
    fun formatDate(
        labelItemModel: LabelItemModel,
        labelDate: Date?,
        dateFormat: String?,
        locale: Locale
    ): String {
        return labelDate?.formatDateForLabel(labelItemModel, dateFormat, locale) ?: ""
    }

    /** Start time shifted by the hours of all steps, formatted and uppercased. */
    fun formatShiftedDateUpper(
        dates: ArrayList<Pair<String, Double>>?,
        timeInMillis: Long?
    ): String {
        if (!dates.isNullOrEmpty()) {
            var totalShiftHour = 0.0
            val size = dates.size
            for (i in 0 until size) {
                totalShiftHour += dates[i].second
            }
            // A null start time means now.
            val shiftLabelDate = timeInMillis?.let { Date(it) } ?: Date()
            // Hours are summed first and then truncated toward zero, e.g. 1.5 + 2.75 = 4.25 shifts
            // by 4 hours.
            val label = shiftLabelDate.addHoursCopy(totalShiftHour.toInt()).formatDayOfWeekDefaults()
            // The uppercasing follows the device's default locale, so letters in month or day
            // names can change with that locale.
            return label.uppercase(Locale.getDefault())
        }
        return ""
    }

    /** Format an optional date with the default pattern; null gives "". */
    fun formatDateOrEmpty(opening: Date?): String {
        return opening?.formatDayOfWeekDefaults() ?: ""
    }

    /** Format the time of [userInputDate] shifted by an offset; null when there is no offset or date. */
    fun formatOffsetDate(offsetInSeconds: Float?, userInputDate: Date, localById: Locale): String? {
        // A null offset gives null rather than "", unlike the other formatters.
        return offsetInSeconds?.let { it.calculateExpiryDate(userInputDate) }
            ?.let { it.format(Parameters.TIME_FORMAT_HH_MM_A, localById) }
    }

    /**
     * With [offsetSeconds], the earlier of the default offset and the hour offset from now is
     * formatted. Otherwise the offset of [dateType] from now is used; when
     * [getReference_discard_date] is true the reference discard date is stored and the offset
     * of [referenceDateType] from [labelDate] is used if it is earlier. The chosen date is
     * written to the label model in the latter case.
     */
    fun updateLabelDates(
        offsetSeconds: Boolean,
        defaultDateSeconds: Float?,
        labelDate: Date?,
        offsetHoursReal: Int?,
        labelItemModel: LabelItemModel,
        dateFormat: String?,
        localById: Locale,
        dateType: String?,
        customDateSeconds: Float?,
        killDateSeconds: Float?,
        defrostDateSeconds: Float?,
        thawingDateSeconds: Float?,
        heatingDateSeconds: Float?,
        getReference_discard_date: Boolean?,
        referenceDateType: String?
    ): String {
        if (offsetSeconds) {
            val isLookingDate = defaultDateSeconds?.let { it.calculateExpiryDate(Date()) }
            val dateOffset = offsetHoursReal?.let { Date().addHours(it) }
            // Only this branch falls back to the app's default pattern; the other branches pass
            // dateFormat through as given, including null.
            val pattern = dateFormat ?: Parameters.TIME_FORMAT_MM_DD_YY_HH_MM

            val offsetHourTime = dateOffset?.time ?: 0L
            val currentTime = isLookingDate?.time ?: 0L
            // The hour-offset date is used only when strictly earlier than the default-offset
            // date. A missing date on either side counts as time 0 in the comparison.
            return (if (offsetHourTime < currentTime && offsetHourTime != 0L) {
                dateOffset?.formatDateForLabel(labelItemModel, pattern, localById)
            } else if (isLookingDate != null && isLookingDate.time == 0L) {
                Date().formatDateForLabel(labelItemModel, pattern, localById)
            } else {
                isLookingDate?.formatDateForLabel(labelItemModel, pattern, localById)
            }) ?: ""
        }

        // A matching kind without an offset gives no date; unknown kinds use the default offset.
        val isLookingDate = when (dateType) {
            "heatingDate" -> heatingDateSeconds?.let { it.calculateExpiryDate(Date()) }
            "defrostDate" -> defrostDateSeconds?.let { it.calculateExpiryDate(Date()) }
            "thawingDate" -> thawingDateSeconds?.let { it.calculateExpiryDate(Date()) }
            "customDate" -> customDateSeconds?.let { it.calculateExpiryDate(Date()) }
            "killDate" -> killDateSeconds?.let { it.calculateExpiryDate(Date()) }
            else -> defaultDateSeconds?.let { it.calculateExpiryDate(Date()) }
        }

        if (getReference_discard_date == true) {
            // The reference discard date is stored before any comparison, so it is set on every
            // path through this branch, even when the offset date ends up being used. It holds
            // labelDate in millis, or now when labelDate is null.
            SubWayApplication.referenceDiscardDate = labelDate?.time ?: Date().time

            // Reference offsets count from labelDate (or now), while isLookingDate above always
            // counts from now.
            val offsetDateRef = when (referenceDateType) {
                "heatingDate" -> heatingDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
                "defrostDate" -> defrostDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
                "thawingDate" -> thawingDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
                "customDate" -> customDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
                "killDate" -> killDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
                else -> defaultDateSeconds?.let { it.calculateExpiryDate(labelDate ?: Date()) }
            }

            val offsetHourTime = offsetDateRef?.time ?: 0L
            val currentTime = isLookingDate?.time ?: 0L
            // The reference date wins only when strictly earlier than isLookingDate; on a tie
            // isLookingDate is kept. A null reference date counts as time 0 in this comparison.
            if (offsetHourTime < currentTime && offsetHourTime != 0L) {
                labelItemModel.date = offsetDateRef
                return offsetDateRef?.formatDateForLabel(labelItemModel, dateFormat, localById) ?: ""
            }
            // When isLookingDate lands exactly on epoch 0, labelItemModel.date is left
            // unchanged and the given labelDate is formatted instead.
            return (if (isLookingDate != null && isLookingDate.time == 0L) {
                labelDate?.formatDateForLabel(labelItemModel, dateFormat, localById)
            } else {
                labelItemModel.date = isLookingDate
                isLookingDate?.formatDateForLabel(labelItemModel, dateFormat, localById)
            }) ?: ""
        }
        // labelItemModel.date is overwritten even when isLookingDate is null, which happens
        // when the matching kind has no offset.
        labelItemModel.date = isLookingDate
        return isLookingDate?.formatDateForLabel(labelItemModel, dateFormat, localById) ?: ""
    }

    /**
     * Start time shifted by the hours of the first two steps. Time only when both
     * [printTextShow] and [isTimeOnly] hold, else date and time; "EOD" replaces the time
     * when [eod] is true.
     */
    fun formatSumOfTwoDates(
        dates: ArrayList<Pair<String, Double>>?,
        timeInMillis: Long?,
        printTextShow: Boolean,
        isTimeOnly: Boolean,
        eod: Boolean?,
        context: Context
    ): String {
        if ((dates?.size ?: 0) >= 2) {
            var totalShiftHour = 0.0
            // Steps after the second are ignored.
            for (i in 0..1) {
                totalShiftHour += dates?.get(i)?.second ?: 0.0
            }
            var dateOffset = timeInMillis?.let { Date(it) } ?: Date()
            val hour = totalShiftHour.toInt()
            dateOffset = dateOffset.addHoursCopy(hour)
            if (printTextShow && isTimeOnly) {
                val formattedTime: String
                // The display-format setting overrides the device's 12/24-hour setting.
                if (Utilities.useDisplayFormat()) {
                    formattedTime = if (eod == true) {
                        dateOffset.formatDateUpperSuffix()
                    } else {
                        dateOffset.format()
                    }
                } else {
                    var time = if (DateFormat.is24HourFormat(context)) {
                        dateOffset.formatToTimeHHMM()
                    } else {
                        dateOffset.formatToTimeDefault()
                    }
                    // On this path EOD replaces the whole result, so the output is just "EOD" with
                    // no date.
                    if (eod == true) {
                        time = "EOD".uppercase(Locale.ROOT)
                    }
                    formattedTime = time
                }
                return formattedTime
            }
            return if (Utilities.useDisplayFormat()) {
                if (eod == true) dateOffset.formatDateUpperSuffix() else dateOffset.format()
            } else {
                formatDateTimeOrEod(context, dateOffset, eod)
            }
        }
        return ""
    }

    fun formatDateLabel(labelDate: Date?): String {
        return labelDate?.formatToMMDDYY() ?: ""
    }

    /** [userInputDate] shifted by the offset, normalized when [isHQLabel]; no offset gives "". */
    fun formatFloatOffsetLabel(
        isHQLabel: Boolean,
        expirationOffsetSeconds: Float?,
        userInputDate: Date,
        labelItemModel: LabelItemModel,
        dateFormat: String?,
        locale: Locale
    ): String {
        if (isHQLabel) {
            return expirationOffsetSeconds?.let {
                it.calculateExpiryDate(userInputDate).toLowerHour()
                    .formatDateForLabel(labelItemModel, dateFormat, locale)
            } ?: ""
        }
        return expirationOffsetSeconds?.let { it.calculateExpiryDate(userInputDate) }
            ?.formatDateForLabel(labelItemModel, dateFormat, locale) ?: ""
    }

    /** Now plus [hours] when [isToday], else [fallbackFormat] unless [isReChecked]. */
    fun formatTodayWithHour(
        isToday: Boolean,
        locale: Locale,
        hours: Int?,
        labelItemModel: LabelItemModel,
        format: String?,
        isReChecked: Boolean,
        fallbackFormat: String?
    ): String {
        if (isToday) {
            val time = Calendar.getInstance(locale).time.apply {
                this.add(Calendar.HOUR_OF_DAY, hours ?: 0)
            }
            return time.formatDateForLabel(labelItemModel, format, locale)
        }
        // isReChecked takes priority, so it gives "" even when a fallback exists.
        return if (isReChecked || fallbackFormat == null) "" else fallbackFormat
    }

    /** Format the date, or now when it is null. */
    fun formatDateOrNow(captionDate: Date?, labelItemModel: LabelItemModel, format: String?, locale: Locale): String {
        return (captionDate ?: Date()).formatDateForLabel(labelItemModel, format, locale)
    }

    /** Format the date, or now when it is null. */
    fun formatDateOrNowDisplay(captionDate: Date?, labelItemModel: LabelItemModel, format: String?, localById: Locale): String {
        return (captionDate ?: Date()).formatDateForLabel(labelItemModel, format, localById)
    }

    /**
     * Weekday when [isToday]; else the localized date when [cHighPriority]; else [text],
     * or [fallback] when [text] is empty and [hideEmptyText] is false.
     */
    fun resolveDisplayText(
        isToday: Boolean,
        userInputDate: Date,
        locale: Locale,
        cHighPriority: Boolean,
        hideEmptyText: Boolean,
        text: String?,
        fallback: String?
    ): String {
        val updatedInputText: String
        updatedInputText = if (isToday) {
            userInputDate.formatDayOfWeekDefaults(locale)
        } else if (cHighPriority) {
            userInputDate.format(locale = locale)
        } else {
            // The fallback is used only for null or empty text while empty text is not hidden;
            // hidden empty text gives "".
            if (!hideEmptyText && text.isNullOrEmpty()) {
                fallback ?: ""
            } else {
                text ?: ""
            }
        }
        return updatedInputText
    }

    /** [userInputDate] shifted by the offset, normalized when [isHQLabel]; no offset gives "". */
    fun formatLabelCaption(
        isHQLabel: Boolean,
        offset: Float?,
        userInputDate: Date,
        labelItemModel: LabelItemModel,
        dateFormat: String?,
        locale: Locale
    ): String {
        var caption = ""
        if (isHQLabel) {
            if (offset != null) {
                return offset.calculateExpiryDate(userInputDate).toLowerHour()
                    .formatDateForLabel(labelItemModel, dateFormat, locale)
            }
            return ""
        }
        if (offset != null) {
            val labelDate = offset.calculateExpiryDate(userInputDate)
            // The offset date may be null here. The HQ branch above passes it straight to
            // normalizeOffsetDate without this check.
            if (labelDate != null) {
                caption = labelDate.formatDateForLabel(labelItemModel, dateFormat, locale)
            }
        }
        return caption
    }

    /**
     * With at least two steps: the short date of the start time shifted by the first two
     * steps when both flags hold, else the name of the second step.
     */
    fun formatTwoStepDateOrName(
        steps: ArrayList<Pair<String, Double>>?,
        printTextShow: Boolean,
        isTimeOnly: Boolean,
        timeInMillis: Long?
    ): String {
        val size = steps?.size ?: 0
        var formattedDate = ""
        if (size >= 2) {
            if (printTextShow && isTimeOnly) {
                var totalShiftHour = 0.0
                for (i in 0..1) {
                    totalShiftHour += steps?.get(i)?.second ?: 0.0
                }
                val date = timeInMillis?.let { Date(it) } ?: Date()
                formattedDate = date.addHoursCopy(totalShiftHour.toInt()).formatToMMDDYY()
            } else {
                // Unless both flags hold, the second step's name is returned instead of a date.
                formattedDate = steps?.get(1)?.first ?: ""
            }
        }
        return formattedDate
    }

    /** Start time shifted by the hours of the first step. */
    fun formatFirstStepTime(
        steps: ArrayList<Pair<String, Double>>?,
        timeInMillis: Long?,
        printTextShow: Boolean,
        isTimeOnly: Boolean,
        useDisplayFormat: Boolean,
        context: Context
    ): String {
        if ((steps?.size ?: 0) > 0) {
            val date = timeInMillis?.let { Date(it) } ?: Date()
            // Only the first step counts, and its hours are truncated on their own, e.g. 2.9
            // shifts by 2 hours.
            val hours = steps?.get(0)?.second?.toInt() ?: 0
            val shiftedDate = date.addHoursCopy(hours)
            if (printTextShow && isTimeOnly) {
                return if (useDisplayFormat) {
                    shiftedDate.format()
                } else if (DateFormat.is24HourFormat(context)) {
                    shiftedDate.formatToTimeHHMM()
                } else {
                    shiftedDate.formatToTimeDefault()
                }
            }
            return if (useDisplayFormat) shiftedDate.format() else formatDateAndTime(context, shiftedDate)
        }
        return ""
    }

    /** Shelf life from the "Discard" step of [steps], or of [defaultSteps] when [steps] is empty. */
    fun formatShelfLife(
        steps: ArrayList<Pair<String, Double>>?,
        defaultSteps: ArrayList<Pair<String, Double>>?
    ): String {
        // An empty or null steps list falls back to defaultSteps. A non-empty list without a
        // "Discard" step gives "" and never consults defaultSteps. The first "Discard" match wins,
        // and the Double prints with a decimal, e.g. "Shelf Life: 72.0 hrs".
        if (!steps.isNullOrEmpty()) {
            for (step in steps) {
                if (step.first == "Discard") {
                    return StringBuilder("Shelf Life: ${step.second} hrs").toString()
                }
            }
        } else if (defaultSteps != null) {
            for (step in defaultSteps) {
                if (step.first == "Discard") {
                    return StringBuilder("Shelf Life: ${step.second} hrs").toString()
                }
            }
        }
        return ""
    }

    /** Format the stored reference discard date in the label's language. */
    fun formatReferenceDiscardDate(labelItemModel: LabelItemModel): String {
        // This shows whatever updateLabelDates last stored in referenceDiscardDate.
        return formatMillisDate(
            labelItemModel,
            SubWayApplication.referenceDiscardDate,
            labelItemModel.format,
            Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )
    }

    /** Name of the third step, or "". */
    fun thirdStepName(steps: ArrayList<Pair<String, Double>>?): String {
        val size = steps?.size ?: 0
        var name = ""
        if (size >= 3) {
            // Fewer than three steps gives "".
            name = steps?.get(2)?.first ?: ""
        }
        return name
    }

    /** Start time shifted by the hours of the first three steps. */
    fun formatSumOfThreeDates(
        steps: ArrayList<Pair<String, Double>>?,
        timeInMillis: Long?,
        useDisplayFormat: Boolean,
        context: Context,
        eod: Boolean?
    ): String {
        if ((steps?.size ?: 0) >= 3) {
            var totalShiftHour = 0.0
            // Only the first three steps are summed, then truncated, e.g. 24 + 12 + 0.5 = 36.5
            // shifts by 36 hours.
            for (i in 0..2) {
                totalShiftHour += steps?.get(i)?.second ?: 0.0
            }
            val date = timeInMillis?.let { Date(it) } ?: Date()
            val shiftedDate = date.addHoursCopy(totalShiftHour.toInt())
            return if (useDisplayFormat) shiftedDate.format() else formatDateTimeOrEod(context, shiftedDate, eod)
        }
        return ""
    }
}
