/*
 * Offers a fixed list of alarm sound choices, maps internal sound names to raw resource ids, and
 * saves the chosen sound in the settings store under one key. The list and the id map share the
 * same four entry names, so only internal entries resolve to a resource. The default and external
 * entries have no name, so they always resolve to null.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.bridabex.goops.RawResources
import com.bridabex.goops.utilities.SettingsStore

class AlarmSoundViewModel(
    private val context: Context
) : ViewModel() {

    /**
     * Entries keep this order: one default, four internal names, then one external entry. The
     * private setter lets callers read the list but not replace it.
     */
    var sounds: List<TimerSound> = listOf(
        // Default sound
        TimerSound(
            entryName = null,
            type = TimerSoundType.DEFAULT
        ),

        // Internal sound effects
        TimerSound(
            entryName = "alarm1",
            type = TimerSoundType.INTERNAL
        ),
        TimerSound(
            entryName = "alarm2",
            type = TimerSoundType.INTERNAL
        ),
        TimerSound(
            entryName = "alarm3",
            type = TimerSoundType.INTERNAL
        ),
        TimerSound(
            entryName = "alarm4",
            type = TimerSoundType.INTERNAL
        ),

        // External sound effects
        TimerSound(
            entryName = null,
            type = TimerSoundType.EXTERNAL
        ),
    )
        private set

    val soundResIds: Map<String, Int> = mapOf(
        "alarm1" to RawResources.alarm1,
        "alarm2" to RawResources.alarm2,
        "alarm3" to RawResources.alarm3,
        "alarm4" to RawResources.alarm4
    )

    fun getSoundResId(entryName: String?): Int? {
        // Null, empty or unknown names give null; for example "alarm2" gives RawResources.alarm2,
        // while "alarm5" gives null.
        return if (entryName != null && entryName.isNotEmpty() && soundResIds.containsKey(entryName)) {
            val resId: Int? = soundResIds[entryName]
            resId
        } else {
            null
        }
    }

    fun saveAlarmSound(timerSound: TimerSound) {
        // DEFAULT writes null to the key and INTERNAL writes the entry name. EXTERNAL writes
        // nothing, so the sound saved before stays as it was.
        when (timerSound.type) {
            TimerSoundType.DEFAULT -> {
                SettingsStore.putSetting("USER_DEFAULTS_ALARM_SOUND", null)
            }
            TimerSoundType.INTERNAL -> {
                SettingsStore.putSetting("USER_DEFAULTS_ALARM_SOUND", timerSound.entryName)
            }
            TimerSoundType.EXTERNAL -> {
                // not implemented
            }
        }
    }

    data class TimerSound(
        val entryName: String?,
        val type: TimerSoundType
    )

    enum class TimerSoundType {
        INTERNAL, EXTERNAL, DEFAULT
    }

}
