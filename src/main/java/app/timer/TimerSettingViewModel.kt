/*
 * Holds Compose state for three timer-ring settings, keyed UNDER_1, BETWEEN_1_5 and ABOVE_5, plus
 * a list of defaults, all read from the repository. Each band loader fetches a setting item and
 * colour options under one key and writes both into state. Reset and save change that key in the
 * repository and then reload the band. The default methods update or clear the stored format
 * before they reload the list. Nothing loads at construction, so until a load runs the getters
 * return empty lists and default-constructed items.
 */
package app.timer

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.timersettings.TimerSettingsRepository
import com.bridabex.goops.entity.TimerRingColorOption
import com.bridabex.goops.entity.TimerSettingUIItem

class TimerSettingViewModel(private val repository: TimerSettingsRepository) : ViewModel(){


    /**
     * Each field is backed by mutableStateOf, so composables that read a getter recompose when a
     * load replaces the value.
     */
    private val _defaultColors = mutableStateOf<List<TimerSettingUIItem>>(emptyList())
    private val _under1Setting = mutableStateOf(TimerSettingUIItem())
    private val _between15Setting = mutableStateOf(TimerSettingUIItem())
    private val _above5Setting = mutableStateOf(TimerSettingUIItem())
    private val _under1Colors = mutableStateOf<List<TimerRingColorOption>>(emptyList())
    private val _between15Colors = mutableStateOf<List<TimerRingColorOption>>(emptyList())
    private val _above5Colors = mutableStateOf<List<TimerRingColorOption>>(emptyList())


    private fun setUnder1Setting(newSetting: TimerSettingUIItem) {
        _under1Setting.value = newSetting
    }

    private fun setBetween15Setting(newSetting: TimerSettingUIItem) {
        _between15Setting.value = newSetting
    }

    private fun setAbove5Setting(newSetting: TimerSettingUIItem) {
        _above5Setting.value = newSetting
    }

    private fun setUnder1Colors(newSetting: List<TimerRingColorOption>) {
        _under1Colors.value = newSetting
    }

    private fun setBetween15Colors(newSetting: List<TimerRingColorOption>) {
        _between15Colors.value = newSetting
    }

    private fun setAbove5Colors(newSetting: List<TimerRingColorOption>) {
        _above5Colors.value = newSetting
    }

    private fun setDefaultColors(newSetting: List<TimerSettingUIItem>) {
        _defaultColors.value = newSetting
    }

    fun getUnder1Setting(): TimerSettingUIItem = _under1Setting.value
    fun getBetween15Setting(): TimerSettingUIItem = _between15Setting.value
    fun getAbove5Setting(): TimerSettingUIItem = _above5Setting.value
    fun getUnder1Colors(): List<TimerRingColorOption> = _under1Colors.value
    fun getBetween15Colors(): List<TimerRingColorOption> = _between15Colors.value
    fun getAbove5Colors(): List<TimerRingColorOption> = _above5Colors.value
    fun getDefaultColors(): List<TimerSettingUIItem> = _defaultColors.value


    /**
     * Loads the three bands only; the default list loads separately through loadDefaultColors.
     */
    fun loadAll(context: Context){
        loadUnder1(context)
        loadBetween15(context)
        loadAbove5(context)

    }

    /**
     * Both repository calls use the same key, so the setting item and its colour options always
     * describe one band.
     */
    fun loadUnder1(context: Context) {
        val under1Setting = repository.getTimerSettingItem(context, "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1")
        val under1Ring= repository.getRingColorOptions(context, "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1")

        setUnder1Setting(under1Setting)
        setUnder1Colors(under1Ring)

    }

    fun loadBetween15(context: Context) {
        val between15Setting = repository.getTimerSettingItem(context, "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5")
        val between15RingColors = repository.getRingColorOptions(context, "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5")
        setBetween15Setting(between15Setting)
        setBetween15Colors(between15RingColors)
    }

    fun loadAbove5( context: Context) {
        val above5Setting = repository.getTimerSettingItem(context, "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5")
        val above5RingColors = repository.getRingColorOptions(context, "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5")
        setAbove5Setting(above5Setting)
        setAbove5Colors(above5RingColors)

    }

   fun loadDefaultColors() {
       val repositoryDefaults = repository.getTimerSettingItems()
        setDefaultColors(repositoryDefaults)

   }

    /**
     * Writes the id first and then reloads, so the reload reads the list after the write.
     */
    fun applyDefaults(defaultId: String){
        repository.setDefaultTimerFormat(defaultId)
        loadDefaultColors()
    }

    /**
     * Only reloads the list and changes nothing in the repository, unlike resetAll.
     */
    fun resetToDefaults() {
        loadDefaultColors()
    }

    // Reset funcs:
    fun resetAll() {
        // Clearing comes first, so the reload reads the cleared state.
        repository.clearDefaultTimerFormat()
        loadDefaultColors()
    }

    fun resetBetween15(context: Context) {
        // Removes the band's stored option and then reloads, so the band shows whatever the
        // repository returns when no value is saved.
        repository.removeOption("USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5")
        loadBetween15(context)
    }

    fun resetUnder1(context: Context) {
        repository.removeOption("USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1")
        loadUnder1(context)
    }

    fun resetAbove5(context: Context) {
        repository.removeOption("USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5")
        loadAbove5(context)
    }

    // Save funcs:

    fun saveUnder1( context: Context, colorName: String) {
        // If findColorId returns null, nothing is written and no reload runs, so the band silently
        // keeps its earlier state.
        val colorId = repository.findColorId(context, colorName)
        colorId?.let {
           // The id is saved through toString, so the option holds text, and the next load reads
           // it back from this key.
           repository.setOption("USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1", it.toString())
        loadUnder1(context)
        }
    }

    fun saveBetween15(context: Context, colorName: String) {
        val colorId = repository.findColorId(context, colorName)
        colorId?.let {
            repository.setOption("USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5", it.toString())
            loadBetween15(context)
        }
    }

    fun saveAbove5(context: Context, colorName: String) {
        // An unmatched colour name is ignored here as well, because the write and the reload both
        // run only inside let.
        val colorId = repository.findColorId(context, colorName)
        colorId?.let {
            repository.setOption("USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5", it.toString())
            loadAbove5(context)
        }
    }

}
