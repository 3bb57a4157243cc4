/*
 * Shows a list of nearby BLE scales with connection instructions and passes the chosen scale back
 * to a ScaleController. newInstance stores the controller, scale type and model before the
 * fragment is attached. onCreateView binds the views, and onViewCreated builds the two adapters
 * and wires the bottom bar. Devices arrive through addDevice, which forwards them to
 * ScaleDeviceAdapter.addOrUpdate. Lifecycle steps and clicks become controller calls:
 * cancelOperations when the view is created, refresh on resume, startScan on stop, disconnectScale
 * on selection and dismiss on cancel.
 */
package app.scale.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants.ScaleModel2
import app.scale.InstructionAdapter
import app.scale.ScaleDeviceAdapter
import com.bridabex.goops.ArrayResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.scale.ScaleController
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel

class ScaleBleListFragment : Fragment(), ScaleDeviceAdapter.OnDeviceClickListener {

    private var deviceList: RecyclerView? = null
    private var instructionList: RecyclerView? = null
    private var scanningLayout: LinearLayout? = null
    /**
     * Every controller call in this fragment goes through this field and is skipped while it is
     * null.
     */
    private var parentListener: ScaleController? = null
    /**
     * Stays null until onViewCreated creates it, so addDevice and updateList do nothing before
     * then.
     */
    private var deviceAdapter: ScaleDeviceAdapter? = null
    private var instructionAdapter: InstructionAdapter? = null
    /**
     * Supplies the id stamped onto a selected device and the page title set in onResume.
     */
    private var scaleModel: ScaleModel? = null
    private var leftButton: Button? = null
    private var rightButton: Button? = null
    private var bottomLayout: ViewGroup? = null
    private var scaleType: ScaleModel2? = ScaleModel2.STARSCALEBLE

    /**
     * Adds each device with hasFilters false, then redraws the list once for the whole batch
     * rather than once per item.
     */
    private fun addDevices(devices: List<Scale>) {
        devices.forEach { device -> addDevice(device, false) }
        updateList()
    }

    private fun updateList() {
        if (deviceAdapter != null) {
            deviceAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Passes the device and hasFilters to the adapter's addOrUpdate but does not call updateList,
     * so a single call here does not trigger notifyDataSetChanged.
     */
    fun addDevice(device: Scale, hasFilters: Boolean) {
        if (deviceAdapter != null) {
            deviceAdapter!!.addOrUpdate(device, hasFilters)
        }
    }

    fun setParentListener(listener: ScaleController?) {
        parentListener = listener
    }

    fun setScaleModel(model: ScaleModel?) {
        scaleModel = model
    }

    fun setScaleType(type: ScaleModel2?) {
        scaleType = type
    }

    fun requestDismiss() {
        if (parentListener != null) parentListener!!.cancelOperations()
    }

    /**
     * Stamps the device with the current model's id, which is null when no model was set, before
     * asking the controller to disconnect it.
     */
    override fun onDeviceSelected(device: Scale) {
        device.scaleTypeId = scaleModel?.id
        if(parentListener!= null){
            parentListener!!.disconnectScale(device)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutIds.fragment_scale_ble_list, container, false)

        deviceList = rootView.findViewById(ResourceIds.deviceListRecycler)
        instructionList = rootView.findViewById(ResourceIds.instructionListRecycler)
        scanningLayout = rootView.findViewById(ResourceIds.scanningLayout)
        bottomLayout = rootView.findViewById(ResourceIds.bottomLayout)
        leftButton = bottomLayout?.findViewById(ResourceIds.leftButton)
        rightButton = bottomLayout?.findViewById(ResourceIds.rightButton)
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // The title changes only when a model with a non-null name was set, but the controller is
        // refreshed in either case.
        if (scaleModel != null && scaleModel!!.modelName != null) {
            if (parentListener != null) parentListener!!.changePageName(scaleModel?.modelName ?: "")
        }

        if (parentListener != null) {
            parentListener!!.refresh()
        }
    }

    /**
     * Scanning is restarted through the controller each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()

        if (parentListener != null) {
            parentListener!!.startScan()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Controller operations are cancelled and the scanning indicator is shown before the
        // adapters are built.
        requestDismiss()
        scanStarted()
        addDevices(ArrayList<Scale>())

        // The adapter starts with an empty list and also receives the controller's scaleModels,
        // cast to a list of Scale.
        deviceAdapter = ScaleDeviceAdapter(ArrayList<Scale>(), this, parentListener?.scaleModels as List<Scale>?)
        // The instruction steps come from a string array resource and are listed in the order they
        // appear there.
        val array = context?.resources?.getStringArray(ArrayResources.static_scale_connection_instruction_array)?.toList() as List<String>
        instructionAdapter = InstructionAdapter(array)

        instructionList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        instructionList?.adapter = instructionAdapter
        deviceList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        deviceList?.adapter = deviceAdapter
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // The divider is added only when a context exists and the drawable resolves; otherwise the
        // list has no divider.
        context?.let {
            ContextCompat.getDrawable(it, DrawableResources.divider)?.let {
                drawable ->
                dividerItemDecoration.setDrawable(drawable)
                deviceList?.addItemDecoration(dividerItemDecoration)
            }
        }


        // Only the right button is shown, and it acts as cancel by dismissing through the
        // controller.
        rightButton?.visibility = View.VISIBLE
        rightButton?.setOnClickListener {
           onCancelClicked(this, it)
        }
        leftButton?.visibility = View.GONE

        bottomLayout?.visibility = View.VISIBLE
    }

    fun scanStarted() {
        scanningLayout?.visibility = View.VISIBLE
    }


    companion object {
        fun newInstance(
            parentFragmentListener: ScaleController, mType: ScaleModel2,
            model: ScaleModel?,
        ): ScaleBleListFragment {
            val listFragment = ScaleBleListFragment()
            listFragment.setParentListener(parentFragmentListener)
            listFragment.setScaleType(mType)
            listFragment.setScaleModel(model)
            return listFragment
        }

        /**
         * Takes the fragment as a parameter because companion functions have no fragment instance
         * of their own.
         */
        private fun onCancelClicked(this_: ScaleBleListFragment, it: View) {
            this_.parentListener?.dismiss()
        }
    }


}
