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

/**
 * Label text for one CustomLabelsEntity: custom fields are resolved first, then the shared store
 * and operator fields.
 */
class CustomLabelTextProvider(
    private val customLabelsEntity: CustomLabelsEntity
) : BaseLabelTextProvider(), CustomLabelSource {

    override fun currentDay(labelItemModel: LabelItemModel): String? {
        // The formatter gets a clone of userDateInput, so changes it makes to the date don't reach
        // the entity. Display mode matches "full" and "abbreviated" exactly; any other value,
        // including null, clears both flags.
        return DateLabelFormatter.resolveDisplayText(
            showFull = labelItemModel.displayMode() == "full",
            referenceDate = customLabelsEntity.userDateInput.clone() as Date,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            showAbbreviated = labelItemModel.displayMode() == "abbreviated",
            hidePlaceholders = customLabelsEntity.hidePlaceholders,
            fallbackText = labelItemModel.fallbackText(),
            suffixText = labelItemModel.suffixText()
        )
    }

    override fun shelfLife(labelItemModel: LabelItemModel): String? {
        return DateLabelFormatter.formatTodayWithHour(
            isPreview = customLabelsEntity.isPreview,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            hour24 = labelItemModel.hour(),
            labelItemModel = labelItemModel,
            displayMode = labelItemModel.displayMode(),
            hidePlaceholders = customLabelsEntity.hidePlaceholders,
            suffixText = labelItemModel.suffixText()
        )
    }

    /**
     * dateOption must equal "now" and endOfDayOption "eod" exactly; anything else, including null,
     * turns that flag off.
     */
    override fun date(labelItemModel: LabelItemModel): String? {
        return DateLabelFormatter.resolveLabel(
            isUseNow = labelItemModel.dateOption() == "now",
            isPreview = customLabelsEntity.isPreview,
            isEndOfDay = labelItemModel.endOfDayOption() == "eod",
            referenceDate = customLabelsEntity.userDateInput.clone() as Date,
            locale = Utilities.getLocaleFromLanguageCode(labelItemModel.localeId),
            time = labelItemModel,
            displayMode = labelItemModel.displayMode(),
            todayPlaceholder = SubWayApplication.getAppContext().getString(StringResources2.todays_date),
            hidePlaceholders = customLabelsEntity.hidePlaceholders,
            fallbackText = labelItemModel.fallbackText(),
            suffixText = labelItemModel.suffixText()
        )
    }

    override fun referenceDiscardDate(labelItemModel: LabelItemModel): String? {
        return DateLabelFormatter.formatReferenceDiscardDate(labelItemModel)
    }

    /**
     * Follows the entity's isPreview flag, where the base version always passes true.
     */
    override fun loggedInUser(): String? {
        return OperatorTextFormatter.formatLoggedInUser(
            SubWayApplication.getAppContext(),
            customLabelsEntity.isPreview,
            AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getOperatorName()
        )
    }

    /**
     * The custom resolver wins. The base resolver runs only when it returns null, so an empty
     * string is kept.
     */
    override fun resolveLabel(labelItemModel: LabelItemModel): String {
        return CustomLabelsResolver.resolveCustomLabel(labelItemModel, this)
            ?: super.resolveLabel(labelItemModel)
    }

    /**
     * Always asks for the placeholder; hidePlaceholders then decides whether it is shown. Gives
     * the same result as list.
     */
    override fun label(labelItemModel: LabelItemModel): String? {
        return LabelFieldFormatter.selectDisplayText(
            showPlaceholder = true,
            hidePlaceholders = customLabelsEntity.hidePlaceholders,
            fallbackText = labelItemModel.fallbackText(),
            suffixText = labelItemModel.suffixText()
        )
    }

    override fun list(labelItemModel: LabelItemModel): String? {
        return LabelFieldFormatter.selectDisplayText(
            showPlaceholder = true,
            hidePlaceholders = customLabelsEntity.hidePlaceholders,
            fallbackText = labelItemModel.fallbackText(),
            suffixText = labelItemModel.suffixText()
        )
    }
}
