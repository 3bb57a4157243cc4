/*
 * Specializes the base provider for user-built custom labels, taking the chosen date, preview flag
 * and placeholder setting from one CustomLabelsEntity given at construction. The date fields turn
 * string codes on each LabelItemModel ("full", "abbreviated", "now", "eod") into boolean flags for
 * DateLabelFormatter, and these comparisons are exact and case-sensitive. The entity's
 * userDateInput is cloned before each call, so the formatter gets its own Date and cannot change
 * the entity's. resolveLabel tries CustomLabelsResolver first and goes to the base generic
 * resolver only when that returns null.
 */
package app.label

import labelinterfaces.CustomLabelSource
import app.label.custom.CustomLabelsResolver
import app.label.format.DateLabelFormatter
import app.label.format.LabelFieldFormatter
import app.label.format.OperatorTextFormatter
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.customlabel.CustomLabelsEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

class CustomLabelTextProvider(
    private val customLabelsEntity: CustomLabelsEntity
) : BaseLabelTextProvider(), CustomLabelSource {

    /**
     * isToday is true only for format "full" and cHighPriority only for "abbreviated"; any other
     * format sets both to false. The placeholder is passed as the fallback.
     */
    override fun currentDay(labelItemModel: LabelItemModel): String? {
        return DateLabelFormatter.resolveDisplayText(
            isToday = labelItemModel.format == "full",
            userInputDate = customLabelsEntity.userDateInput.clone() as Date,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            cHighPriority = labelItemModel.format == "abbreviated",
            hideEmptyText = customLabelsEntity.hidePlaceholders,
            text = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    override fun shelfLife(labelItemModel: LabelItemModel): String? {
        // The entity's preview flag goes in as isToday and hidePlaceholders goes in as
        // isReChecked, while the hours come from the model's shelfLife.
        return DateLabelFormatter.formatTodayWithHour(
            isToday = customLabelsEntity.isPreview,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            hours = labelItemModel.shelfLife,
            labelItemModel = labelItemModel,
            format = labelItemModel.format,
            isReChecked = customLabelsEntity.hidePlaceholders,
            fallbackFormat = labelItemModel.placeHolder
        )
    }

    override fun date(labelItemModel: LabelItemModel): String? {
        // option "now" sets isDateSelected and endOfDayOption "eod" sets isChecked; the preview
        // flag is passed as isTodayDate, and the localized "today's date" string is passed in as
        // well.
        return DateLabelFormatter.resolveLabel(
            isDateSelected = labelItemModel.option == "now",
            isTodayDate = customLabelsEntity.isPreview,
            isChecked = labelItemModel.endOfDayOption == "eod",
            userInputDate = customLabelsEntity.userDateInput.clone() as Date,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            labelItemModel = labelItemModel,
            dateFormat = labelItemModel.format,
            todayDateString = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
            isEmptyInfoLabel = customLabelsEntity.hidePlaceholders,
            primaryDefault = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    override fun referenceDiscardDate(labelItemModel: LabelItemModel): String? {
        // Works only from the model, with nothing taken from the entity.
        return DateLabelFormatter.formatReferenceDiscardDate(labelItemModel)
    }

    /**
     * Replaces the base version's fixed true with the entity's isPreview flag.
     */
    override fun loggedInUser(): String? {
        return OperatorTextFormatter.formatLoggedInUser(
            SubWayApplication.getAppContext(),
            customLabelsEntity.isPreview,
            AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getOperatorName()
        )
    }

    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        // Only a null result falls back to the base resolver; an empty string from
        // CustomLabelsResolver is returned as it is, unlike the prepping provider, which also
        // treats an empty result as a miss.
        return CustomLabelsResolver.resolveCustomLabel(labelItemModel, this)
            ?: super.resolveLabel(labelItemModel)
    }

    /**
     * Always asks for the placeholder; hidePlaceholders then decides whether it is shown. Gives
     * the same result as list.
     */
    override fun label(labelItemModel: LabelItemModel): String? {
        return LabelFieldFormatter.optionalText(
            enabled = true,
            keepEmpty = customLabelsEntity.hidePlaceholders,
            value = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }

    /**
     * keepEmpty takes hidePlaceholders, and the model's placeholder is the fallback, the same as
     * in label.
     */
    override fun list(labelItemModel: LabelItemModel): String? {
        return LabelFieldFormatter.optionalText(
            enabled = true,
            keepEmpty = customLabelsEntity.hidePlaceholders,
            value = labelItemModel.value,
            fallback = labelItemModel.placeHolder
        )
    }
}
