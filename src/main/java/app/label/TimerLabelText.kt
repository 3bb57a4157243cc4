/*
 * Turns one TimerInfo into label text for timer labels. The getters read the wrapped timer's start
 * and end dates and employee fields, the saved operator name from shared preferences, or localized
 * captions from the app context. resolveLabel asks the timers resolver first, then the item
 * associated with the timer, then the base class. The date fields take their format and locale
 * from the LabelItemModel they receive.
 */
package app.label

import app.label.custom.TimersResolver
import labelinterfaces.TimersInterface
import app.label.format.DateLabelFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.LabelFieldValueResolver
import app.label.format.LabelTextBuilder
import app.label.format.OperatorTextFormatter
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.isHeadingEnabled
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

class TimerLabelText(private val timerInfo: TimerInfo) :
    BaseLabelTextProvider(),
    TimersInterface {

    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        // A null or empty result from the timers resolver counts as unresolved. The associated
        // item's bake is then tried, and if it is also null, or there is no associated item, the
        // base class resolves the label.
        var resolved = TimersResolver.resolveTimers(labelItemModel, this)
        if (resolved.isNullOrEmpty()) {
            resolved = timerInfo.nomeItemAssociated?.bake(labelItemModel)
        }
        return resolved ?: super.resolveLabel(labelItemModel)
    }

    // Getters

    override fun employeeValue(): String {
        // This is the operator currently saved in app preferences, not the employee stored on the
        // timer, which employeeName returns.
        return OperatorTextFormatter.formatOperatorName(AppSharedPreferences.get(SubWayApplication.getAppContext()).getOperatorName())
    }

    override fun firstDateValue(): String {
        // The first date is the timer's start date; firstDateKey supplies its caption.
        return DateLabelFormatter.formatDateLabel(timerInfo.timer?.startDate)
    }

    override fun employeeName(): String {
        return OperatorTextFormatter.nullToEmpty(timerInfo.timer?.employeeName)
    }

    /**
     * Only labelItemModel.format is used here, with no fallback to dateAdditionalFormat as in
     * date(). A missing timer leaves labelDate null.
     */
    override fun endDate(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.formatDate(
            labelItemModel = labelItemModel,
            labelDate = timerInfo.timer?.endDate,
            dateFormat = labelItemModel.format,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )
    }

    override fun employeeKey(): String {
        return OperatorTextFormatter.getTimerStartedByLabel(
            context = SubWayApplication.getAppContext(),
            timerLabelGoLabelStartedBy = timerInfo.timer?.employeeName
        )
    }

    /**
     * Formats the timer's end date through formatDateOrEmpty rather than anything derived from the
     * start date.
     */
    override fun dayOfWeek(): String {
        return DateLabelFormatter.formatDateOrEmpty(timerInfo.timer?.endDate)
    }

    override fun employeeId(): String {
        return timerInfo.timer?.internalEmployeeId ?: ""
    }

    override fun timerName(): String {
        return LabelFieldFormatter.headingText(
            splitHeading = Utilities.isHeadingEnabled(),
            fieldStringStorage = timerInfo.name
        )
    }

    override fun secondDateValue(): String {
        // The second date is the timer's end date; secondDateKey supplies its caption.
        return DateLabelFormatter.formatDateLabel(timerInfo.timer?.endDate)
    }

    override fun date(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.resolveLabel(
            isDateSelected = labelItemModel.option == "now",
            isTodayDate = true,
            isChecked = labelItemModel.endOfDayOption == "eod",
            userInputDate = timerInfo.userDateInput.clone() as Date,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format ?: labelItemModel.dateAdditionalFormat?.normalizeDatePattern(),
            todayDateString = SubWayApplication.getAppContext().getString(com.bridabex.goops.R.string.todays_date),
            isEmptyInfoLabel = true,
            primaryDefault = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    override fun compositeField(labelItemModel: LabelItemModel): String {
        return LabelTextBuilder.buildLabelText(
            printable = timerInfo,
            labelItemModel = labelItemModel
        )
    }

    override fun customField(labelItemModel: LabelItemModel): String {
        // Here userDateInput is passed directly, not copied, along with the associated item's
        // variantParentId, which is null when there is no associated item.
        return LabelFieldValueResolver.resolveCustomFieldValue(
            labelItemModel = labelItemModel,
            userDateInput = timerInfo.userDateInput,
            rfModel = timerInfo.nomeItemAssociated?.variantParentId
        )
    }

    override fun secondDateKey(): String { // Discard on
        return SubWayApplication.getAppContext().getString(com.bridabex.goops.R.string.discard_on)
    }

    override fun firstDateKey(): String {
        return SubWayApplication.getAppContext().getString(com.bridabex.goops.R.string.timer_label_golabel_start_at)
    }

    /**
     * Same formatting as endDate, applied to the timer's start date, with no additional-format
     * fallback.
     */
    override fun startDate(labelItemModel: LabelItemModel): String {
        return DateLabelFormatter.formatDate(
            labelItemModel = labelItemModel,
            labelDate = timerInfo.timer?.startDate,
            dateFormat = labelItemModel.format,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId)
        )
    }
}
