package com.bridabex.goops.views.fragments.newsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.DetailsSettingsAdapter
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.SettingsBase
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.data.SettingsItem
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity

/**
 * One settings section: its headers and rows from SettingsData, shown with DetailsSettingsAdapter.
 * A switch row (type 4) flips its stored value and reports the key; any other row opens its
 * nested screen. The side menu's Support tools opens it through the navigation graph with only
 * ARG_SETTING_DETAILS_SUPPORT_TOOLS: the troubleshooting list, whose rows it opens itself.
 */
class SettingsDetailsFragment : Fragment(), DetailsSettingsAdapter.DetailsSettingsAdapterListener {

    /**
     * Implemented by the activity that hosts the settings screens.
     */
    interface SettingsDetailsListener

    companion object {

        fun newInstance(settings: ArrayList<SettingsBase>, listener: SettingsListener): SettingsDetailsFragment {
            val instance = SettingsDetailsFragment()
            instance.mSettingsList = ArrayList(settings)
            instance.mListener = listener
            return instance
        }
    }

    var mListener: SettingsListener? = null
    private var mSettingsList: ArrayList<Any>? = null
    private var mAdapter: DetailsSettingsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No co-browse row: its screen (ZyQuararaActivity) is not in this build.
        if (arguments?.getBoolean("ARG_SETTING_DETAILS_SUPPORT_TOOLS") == true) {
            mSettingsList = ArrayList(SettingsData.getTroubleshootingSettings(context, false))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_details_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewSettingsDetails)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mAdapter = DetailsSettingsAdapter(requireContext(), mSettingsList, this)
        recyclerView.adapter = mAdapter
    }

    override fun itemClicked(position: Int, key: String, name: String?) {
        val item = mSettingsList?.get(position) as? SettingsItem ?: return
        if (item.type == 4) {
            // A switch is read and written by its key where the app reads the setting (AppSettings), as the adapter shows it;
            // a setting that the portal may also set reads as OptionSetFromPortalStatus.
            val value = AppSettings.getValueForKey(key, context)
            AppSettings.applySetting(key, ((value as? OptionSetFromPortalStatus)?.isEnabled ?: value) != true)
            mAdapter?.notifyItemChanged(position)
            mListener?.switchValueChanged(key)
        } else if (key == "HELP_TOOLS") {
            (activity as? SubOpsMainActivity)?.subscribeToDiagnosticFlow(null)
        } else if (mListener != null) {
            mListener?.openNestedScreen(key)
        } else {
            startActivity(Intent(requireContext(), SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", key))
        }
    }
}
