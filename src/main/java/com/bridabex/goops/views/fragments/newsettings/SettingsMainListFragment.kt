/*
 * Shows the main settings list in a vertical RecyclerView and marks the clicked entry as selected.
 * onViewCreated copies SettingsData's main list into mSettingsList and gives that same list to
 * MainSettingsAdapter. The adapter reports clicks through itemClicked, which updates isSelected in
 * the shared list, refreshes the adapter and passes the key on to mListener.
 */
package com.bridabex.goops.views.fragments.newsettings

import android.os.Bundle
import com.bridabex.goops.data.SettingsItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.MainSettingsAdapter
import com.bridabex.goops.data.SettingsData

class SettingsMainListFragment : Fragment(), MainSettingsAdapter.MainSettingsAdapterListener {

    companion object {

        fun newInstance(listener: SettingsListener): SettingsMainListFragment {

            val instance = SettingsMainListFragment()
            instance.mListener = listener

            return instance
        }

    }

    /**
     * Null until newInstance sets it, and itemClicked calls it with ?., so a missing listener just
     * skips the callback.
     */
    var mListener: SettingsListener? = null

    private var mSettingsList: ArrayList<Any>? = null
    private var mAdapter: MainSettingsAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_main_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentActivity = activity
        // The list and adapter are only built while the fragment has an activity.
        if (currentActivity != null) {

            // The copy holds references to the same objects, so isSelected changes reach the
            // entries that SettingsData returned.
            mSettingsList = ArrayList(SettingsData.getMainSettingsList(context))

            getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSettingsList).layoutManager =
                    LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
            mSettingsList?.let {
                mAdapter = MainSettingsAdapter(currentActivity, it, this)
                getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSettingsList).adapter = mAdapter
            }
        }
    }

    override fun itemClicked(position: Int, key: String) {

        if (mSettingsList != null) {

            // For [header, a, b], clicking b sets a to false and b to true and skips the header.
            // Duplicate keys would all be selected.
            for (i in 0 until mSettingsList!!.size) {

                if (mSettingsList!![i] is SettingsItem) {
                    (mSettingsList!![i] as SettingsItem).isSelected = (mSettingsList!![i] as SettingsItem).key == key
                }
            }
            // Any row may have changed, so the whole list is refreshed.
            mAdapter?.notifyDataSetChanged()
        }

        // Runs even when the list is null, always with addToBackStack false.
        mListener?.itemSelected(key, false)
    }

}
