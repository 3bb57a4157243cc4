/*
 * newInstance packs the dark-mode flag and the current scale's device address into the fragment
 * arguments, and onCreateView reads them back. It loads the grouped scales from ScaleRepository,
 * marks the entry whose address matches, and shows them in a RecyclerView added under the inflated
 * root. The adapter reports taps to this fragment, which forwards them to the host.
 */
package app.scale.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scale.ScaleRepository
import app.scale.SelectableScaleAdapter
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.scale.entities.Scale

/**
 * Lists the saved scales with the current one marked; the scale picked goes to the host
 * activity's ScaleSelectionListener and the dialog closes.
 */
class SelectScaleDialogFragment : DialogFragment(), SelectableScaleAdapter.OnScaleSelectionListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.select_scale_dialog_fragment, container, false) as ViewGroup
        // requireArguments throws when the fragment has no arguments, so it must be created
        // through newInstance.
        val adapter = SelectableScaleAdapter(requireArguments().getBoolean(ARG_DARK_MODE))
        adapter.items = ArrayList(ScaleRepository(AppDatabase.getAppDatabase(requireContext())).getGroupedScales())
        val current = requireArguments().getString(ARG_DEVICE_ADDRESS)
        // When no item's address matches, indexOfFirst yields -1, and that value is passed on as
        // it is.
        adapter.setSelectedIndex(adapter.items.indexOfFirst { it.scale.deviceAddress == current })
        adapter.setListener(this)
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        root.addView(list)
        return root
    }

    /**
     * If the host activity does not implement ScaleSelectionListener, the choice is dropped, but
     * the dialog still closes.
     */
    override fun onScaleSelected(scale: Scale, position: Int) {
        (activity as? ScaleSelectionListener)?.onScaleSelected(scale)
        dismiss()
    }

    override fun onScaleEditRequested(scale: Scale, position: Int) {
    }

    companion object {
        private const val ARG_DARK_MODE = "dark_mode"
        private const val ARG_DEVICE_ADDRESS = "device_address"

        fun newInstance(darkMode: Boolean, scale: Scale?): SelectScaleDialogFragment =
            SelectScaleDialogFragment().apply {
                // A null scale stores a null address, so no item is marked unless an item's
                // address is also null.
                arguments = bundleOf(ARG_DARK_MODE to darkMode, ARG_DEVICE_ADDRESS to scale?.deviceAddress)
            }
    }
}
