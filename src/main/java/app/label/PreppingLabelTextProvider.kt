/*
 * Specializes the base provider for prepping and thawing print items, reading every field from one
 * PreppingThawingPrintItem captured at construction. The item's time data, timestamp and
 * end-of-day flag are passed to DateLabelFormatter and LabelFieldFormatter. Two flags are worked
 * out again in each call: small-label mode, when sourceType equals "TYPE_SMALL_LABEL" exactly, and
 * prepping mode, when activityType equals "Prepping" ignoring case. resolveLabel chains three
 * sources in order: PreppingResolver, then the item's NomeItem, then the base generic resolver.
 * Unlike the custom provider, date uses the time of the call and fixed true flags.
 */
package app.label

import labelinterfaces.PreppingInterface
import app.label.custom.PreppingResolver
import app.label.format.DateLabelFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.OperatorTextFormatter
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

class PreppingLabelTextProvider(
    private val prepItem: PreppingThawingPrintItem
) : BaseLabelTextProvider(), PreppingInterface {

    /**
     * This no-argument overload from PreppingInterface is separate from the base
     * dayOfWeek(LabelItemModel), which still serves calls that pass a model.
     */
    override fun dayOfWeek(): String? {
        return DateLabelFormatter.formatShiftedDateUpper(
            prepItem.preppingThawingTimeData,
            prepItem.dateTime
        )
    }

    override fun name(): String? {
        return LabelFieldFormatter.headingText(
            Utilities.isVersion11To12(),
            prepItem.itemName
        )
    }

    override fun preppingTime(): String? {
        // Passes both the item's own prepping time and the default prepping time; either can be
        // null when preppingItemData is null.
        return DateLabelFormatter.formatShelfLife(
            prepItem.preppingItemData?.preppingTimeData,
            prepItem.preppingItemData?.defaultPreppingTimeData
        )
    }

    override fun thawingTime(): String? {
        // Passes the thawing time and default thawing time in the same way prepping time does.
        return DateLabelFormatter.formatShelfLife(
            prepItem.preppingItemData?.thawingTimeData,
            prepItem.preppingItemData?.defaultThawingTimeData
        )
    }

    override fun secondDateValue(): String? {
        return DateLabelFormatter.formatSumOfThreeDates(
            prepItem.preppingThawingTimeData,
            prepItem.dateTime,
            Utilities.isVersion11To12(),
            SubWayApplication.getAppContext(),
            prepItem.endOfDay
        )
    }

    override fun preppingBarcode(): String? {
        // A null barcode becomes an empty string, so this method never returns null.
        return prepItem.barcodeString ?: ""
    }

    override fun date(labelItemModel: LabelItemModel): String? {
        // isTodayDate and isEmptyInfoLabel are always true here, and the date is the current time
        // at the call, since a prep item carries no date chosen by the user.
        return DateLabelFormatter.resolveLabel(
            isDateSelected = labelItemModel.option == "now",
            isTodayDate = true,
            isChecked = labelItemModel.endOfDayOption == "eod",
            userInputDate = Date(),
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format,
            todayDateString = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
            isEmptyInfoLabel = true,
            primaryDefault = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    override fun subTitle(): String? {
        return prepItem.subtitle ?: ""
    }

    override fun employeeValue(): String? {
        // Because activityType is compared ignoring case, "prepping" and "PREPPING" both count as
        // prepping mode, while sourceType must match exactly.
        return OperatorTextFormatter.formatPreppedBy(
            prepItem.sourceType == "TYPE_SMALL_LABEL",
            prepItem.activityType.equals("Prepping", true),
            prepItem.userKey
        )
    }

    override fun preppedThawedValue(): String? {
        // Receives the same small-label and prepping flags as employeeValue, along with the
        // version check and the context.
        return DateLabelFormatter.formatFirstStepTime(
            prepItem.preppingThawingTimeData,
            prepItem.dateTime,
            prepItem.sourceType == "TYPE_SMALL_LABEL",
            prepItem.activityType.equals("Prepping", true),
            Utilities.isVersion11To12(),
            SubWayApplication.getAppContext()
        )
    }

    override fun secondDateKey(): String? {
        return DateLabelFormatter.thirdStepName(prepItem.preppingThawingTimeData)
    }

    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        var result = PreppingResolver.resolvePrepping(labelItemModel, this)
        // An empty string counts as a miss here just like null, so the NomeItem is tried for
        // either.
        if (result == null || result.isEmpty()) {
            val nomeItem: NomeItem? = prepItem.nomeItem
            if (nomeItem != null) {
                // If bake returns an empty string, that string is returned; only a null result
                // goes on to the base resolver.
                result = nomeItem.bake(labelItemModel)
            } else {
                // With no NomeItem, result is forced to null so that an empty string from
                // PreppingResolver also falls through to the base resolver.
                result = null
            }
        }
        return result ?: super.resolveLabel(labelItemModel)
    }

    override fun firstDateKey(): String? {
        // Takes the time data, both mode flags and the timestamp, but not the end-of-day flag that
        // firstDateValue uses.
        return DateLabelFormatter.formatTwoStepDateOrName(
            prepItem.preppingThawingTimeData,
            prepItem.sourceType == "TYPE_SMALL_LABEL",
            prepItem.activityType.equals("Prepping", true),
            prepItem.dateTime
        )
    }

    override fun firstDateValue(): String? {
        // Unlike secondDateValue, this passes the small-label and prepping flags and not the
        // version check.
        return DateLabelFormatter.formatSumOfTwoDates(
            prepItem.preppingThawingTimeData,
            prepItem.dateTime,
            prepItem.sourceType == "TYPE_SMALL_LABEL",
            prepItem.activityType.equals("Prepping", true),
            prepItem.endOfDay,
            SubWayApplication.getAppContext()
        )
    }

    override fun preppedThawedKey(): String? {
        // The localized "prepped" string is the base text, which is formatted with the item's time
        // data, mode flags and timestamp.
        return LabelFieldFormatter.formatPreppedString(
            SubWayApplication.getAppContext().getString(StringResources2.prepped),
            prepItem.preppingThawingTimeData,
            prepItem.sourceType == "TYPE_SMALL_LABEL",
            prepItem.activityType.equals("Prepping", true),
            prepItem.dateTime
        )
    }
}
