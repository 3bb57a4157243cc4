package app.timersettings

import android.content.Context
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.entity.TimerRingColorOption
import com.bridabex.goops.entity.TimerSettingUIItem
import com.bridabex.goops.helpers.ColorChoice
import com.bridabex.goops.helpers.TimeFormat
import com.bridabex.goops.manager.AppSettings

/**
 * Every read in this class assumes the stored value for the key is an OptionSetFromPortalValue.
 */
class TimerSettingsRepository {

    /**
     * Get saved settings
     * @param settingKey the key to retrieve
     */
    fun getOptionSet(settingKey: String): OptionSetFromPortalValue {
        // This cast is unchecked against the stored value. A missing value or one of another type
        // throws here instead of returning a default.
        return AppSettings.getValueForKey(settingKey, null) as OptionSetFromPortalValue
    }

    /**
     * Retrieves and formats the timer setting item for a specific setting key.
     * This function takes a setting key, fetches the corresponding OptionSetFromPortalValue,
     * and constructs a TimerSettingUIItem.
     *
     * @param context The context used to access application resources.
     * @param settingKey The unique key identifying the timer setting to retrieve.
     * @return A TimerSettingUIItem representing the UI state of the specified timer setting.
     */
    fun getTimerSettingItem(
        context: Context,
        settingKey: String
    ) : TimerSettingUIItem {
        // fetch the OptionSetFromPortalValue for the given settingKey
        val optionSetFromPortalValue = getOptionSet(settingKey)

        // convert value to integer code
        val colorCode = optionSetFromPortalValue.value.toInt()
        // use the existing fromCode helper
        val colorChoice = ColorChoice.findByCode(colorCode)

        // get the display name from string resources, or use empty string if no ColorChoice
        val displayName = colorChoice?.nameResId?.let { resId ->
            context.getString(resId)
        } ?: ""

        // The stored value must parse as an Int, or toInt above throws. If the code matches no
        // ColorChoice, name is "" and code still holds the raw stored string.
        return TimerSettingUIItem(
            displayValue = displayName,
            value = optionSetFromPortalValue.value,
            isSetFromPortal = optionSetFromPortalValue.isSetFromPortal,
            lastUpdated = optionSetFromPortalValue.lastUpdated ?: ""
        )
    }

    /**
     * Returns one option per ColorChoice, in enum order. Matching is textual against the code's
     * decimal string, so a stored "03" selects nothing, while getTimerSettingItem's toInt would
     * read it as 3.
     */
    fun getRingColorOptions(
        context: Context,
        settingKey: String
    ) : List<TimerRingColorOption> {
        val optionSetFromPortalValue = getOptionSet(settingKey)

        // get a list of ring color options
        val ringColorOptions = ColorChoice.entries.map { colorChoice ->
            val colorName = context.getString(colorChoice.nameResId)

            // check if this color is selected (value matches code)
            val isSelected = optionSetFromPortalValue.value
                .equals(colorChoice.code.toString(), ignoreCase = true)

            TimerRingColorOption(
                colorName = colorName,
                isSelected = isSelected
            )
        }

        return ringColorOptions
    }

    fun findColorId(
        context: Context,
        displayName: String
    ) : Int? {
        return ColorChoice.findCodeByName(context, displayName)
    }

    /**
     * Reading, setting and clearing the default format all use this same key literal, so a rename
     * must change all three.
     */
    fun getDefaultTimerFormat(): OptionSetFromPortalValue {
        return getOptionSet("USER_DEFAULTS_TIMER_FORMAT")
    }

    /**
     * Returns one item per TimeFormat, in enum order. Only a matching item carries isSetFromPortal
     * and lastUpdated; the others get null and "".
     */
    fun getTimerSettingItems(): List<TimerSettingUIItem> {
        // fetch the option for timerformat
        val optionForTimerFormat: OptionSetFromPortalValue = getDefaultTimerFormat();

        // get the codes as list of strings
        val formatList = TimeFormat.entries.map { timeFormat ->
            // compare if the enum code equals the option set value ignoring case
            val isSelected = optionForTimerFormat.value.equals(timeFormat.code, ignoreCase = true)
            TimerSettingUIItem(
                displayValue = timeFormat.label,
                value = timeFormat.code,
                isSelected = isSelected,
                isSetFromPortal = if (isSelected) optionForTimerFormat.isSetFromPortal else null,
                lastUpdated = if (isSelected) (optionForTimerFormat.lastUpdated ?: "") else "",
            )
        }

        return formatList
    }

    fun setDefaultTimerFormat(timeFormatCode: String) {
       setOption("USER_DEFAULTS_TIMER_FORMAT", timeFormatCode)
    }

    fun setOption(
        key: String,
        code: String
    ) {
        AppSettings.applySetting(key, code)
    }

    fun removeOption(key: String) {
        OptionSetFromPortalValue.saveSetting(key)
    }

    fun clearDefaultTimerFormat() {
        removeOption("USER_DEFAULTS_TIMER_FORMAT")
    }
}
