package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.R
import com.bridabex.goops.adapters.CustomSoundAdapter
import com.bridabex.goops.viewmodel.AlarmSoundViewModel

/**
 * Lists the alarm sounds of AlarmSoundViewModel. A tap stores the chosen sound and moves the tick
 * to its row.
 */
class SelectTimerSoundFragment : Fragment(), TimerSettingsListener {
    private var viewModel: AlarmSoundViewModel? = null
    private var adapter: CustomSoundAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_select_timer_sound, container, false)
        val model = AlarmSoundViewModel(requireContext()).also { viewModel = it }
        // The internal sounds are the known names, so a stored one of them does not tick the
        // device-sound row.
        adapter = CustomSoundAdapter(requireContext(), model.soundResIds.mapValues { it.key }, this)
            .apply { setSounds(model.sounds) }
        view.findViewById<RecyclerView>(R.id.soundsRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        return view
    }

    override fun onTimerSettingsChanged(sound: AlarmSoundViewModel.TimerSound) {
        viewModel?.saveAlarmSound(sound)
        adapter?.notifyDataSetChanged()
    }
}
