/*
 * Shows a list of alarm sounds, giving each row a label by its sound type and a tick when it
 * matches the default alarm stored in SettingsStore. The caller replaces the whole list through
 * setSounds, and rows then read that list by position. Each bind reads the stored default again,
 * so ticks change only when rows are rebound. A tap on a row passes that row's TimerSound to the
 * listener, and the adapter itself keeps no selection state.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.viewmodel.AlarmSoundViewModel.TimerSound
import com.bridabex.goops.viewmodel.AlarmSoundViewModel.TimerSoundType
import com.bridabex.goops.views.fragments.timers.TimerSettingsListener

/**
 * Only the keys of customSoundMap are used: they decide whether the EXTERNAL row shows a tick.
 */
class CustomSoundAdapter(private val context: Context, val customSoundMap : Map<String, String>,
                          val listener: TimerSettingsListener
) : RecyclerView.Adapter<CustomSoundAdapter.SoundViewHolder>()  {

    /**
     * Starts empty, so the list shows no rows until setSounds is called.
     */
    private var sounds: List<TimerSound> = emptyList()

    inner class SoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView? = itemView.findViewById(ResourceIds.name)
        private val checkImage: ImageView? = itemView.findViewById(ResourceIds.soundFileSelectedCheck)

        fun bind(timerSound: TimerSound){
            // Any type other than DEFAULT or EXTERNAL is labelled with its adapter position at
            // bind time, e.g. the row at position 3 formats alarm_ with "3".
            nameView?.text = when(timerSound.type){
                TimerSoundType.DEFAULT -> context.getString(StringResources2.file_default)
                TimerSoundType.EXTERNAL -> context.getString(StringResources2.select_alarm_sound_from_device)
                else -> context.getString(StringResources2.alarm_, bindingAdapterPosition.toString())
            }

            // Read fresh on each bind rather than cached, so a rebind picks up a changed default.
            val defaultAlarm = SettingsStore.getString("USER_DEFAULTS_ALARM_SOUND")

            when(timerSound.type) {
                TimerSoundType.DEFAULT -> {
                    // DEFAULT is ticked only when no default is stored (null or empty).
                    // Transparent replaces the tick explicitly because recycled holders may still
                    // show an earlier one.
                    checkImage?.setImageResource(if(defaultAlarm.isNullOrEmpty()) DrawableResources.common_tick_icon
                    else android.R.color.transparent)
                }
                TimerSoundType.INTERNAL -> {
                    // INTERNAL is ticked only when the stored value equals this sound's entryName
                    // exactly.
                    checkImage?.setImageResource(if(defaultAlarm == timerSound.entryName) DrawableResources.common_tick_icon
                    else android.R.color.transparent)
                }
                TimerSoundType.EXTERNAL -> {
                    // EXTERNAL is ticked when a non-empty stored value is not a key of
                    // customSoundMap, e.g. a stored "x" that is absent from the map.
                    checkImage?.setImageResource(if(defaultAlarm.isNullOrEmpty() || customSoundMap.containsKey(defaultAlarm)) android.R.color.transparent
                    else DrawableResources.common_tick_icon)
                }
            }

            // Set on every bind, so a recycled holder reports its current sound and not the one it
            // held before.
            itemView.setOnClickListener {
                listener.onTimerSettingsChanged(timerSound)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_timer_sound, parent, false)
        return SoundViewHolder(view)
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        holder.bind(sounds[position])

    }

    override fun getItemCount() = sounds.size

    fun setSounds(list: List<TimerSound>) {
        sounds = list
        // Rebinds every visible row, which recomputes all ticks. The given list is stored by
        // reference.
        notifyDataSetChanged()
    }
}
