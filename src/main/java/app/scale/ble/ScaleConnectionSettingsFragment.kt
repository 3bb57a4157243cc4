/*
 * Dialog that lists the stored scales, lets the user pick a scale model from a popup, and offers
 * connect, disconnect, edit and delete for each scale through a per-row popup menu. All storage,
 * Bluetooth and dismissal work goes through the ScaleController held in listener, so it must be
 * set with setListener before the view is created; otherwise each listener?. call does nothing.
 * onViewCreated fills the model adapter, whose picks come back through onValue, and builds the
 * device list through updateCurrentDeviceStatus and reloadDevices. Row taps arrive in
 * onScaleClick, and handleMenuItem routes the chosen entry. Delete goes through a confirmation
 * dialog, then unpairScale updates the controller, refills the list and tries to remove the system
 * Bluetooth bond.
 */
package app.scale.ble

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.scale.IntCallback
import app.scale.PrinterTypeAdapter
import app.scale.ScaleDeviceAdapter2
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.scale.ScaleController
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel

class ScaleConnectionSettingsFragment : DialogFragment(),
    IntCallback, ScaleDeviceAdapter2.OnScaleClickListener {

    companion object {

        /**
         * The controller is stored only in a field, not in the arguments Bundle, so an instance
         * the system re-creates through the no-argument constructor starts with a null listener.
         */
        fun newInstance(parentFragmentListener: ScaleController): ScaleConnectionSettingsFragment {
            val fragment = ScaleConnectionSettingsFragment()
            fragment.setListener(parentFragmentListener)
            return fragment
        }
    }

    private var listener: ScaleController? = null

    private var noScaleText: TextView? = null
    private var modelPromptText: TextView? = null
    private var scaleNameText: TextView? = null
    private var scaleMacText: TextView? = null

    private var changeModelButton: Button? = null
    private var cancelButton: Button? = null
    private var bottomLayout: ViewGroup? = null
    private var devicesRecycler: RecyclerView? = null
    /**
     * Backing list for deviceAdapter. reloadDevices swaps in a new list and a new adapter, while
     * unpairScale clears and refills this same list object before notifying the adapter.
     */
    private var devices: ArrayList<Scale> = ArrayList()
    private var deviceAdapter: ScaleDeviceAdapter2? = null

    private var modelAdapter: PrinterTypeAdapter? = null
    private var modelPopup: PopupWindow? = null
    /**
     * Kept index-aligned with the name list given to PrinterTypeAdapter, so a position reported to
     * onValue maps straight back to an entry here.
     */
    private var scaleModels: ArrayList<ScaleModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutIds.fragment_scale_connection_settings, container, false)
        noScaleText = root.findViewById(ResourceIds.noScaleConnectedText)
        modelPromptText = root.findViewById(ResourceIds.ScaleInfoTextView)
        devicesRecycler = root.findViewById(ResourceIds.pairedDevicesRecycler)
        scaleNameText = root.findViewById(ResourceIds.scaleName)
        scaleMacText = root.findViewById(ResourceIds.scaleMacAddress)
        bottomLayout = root.findViewById(ResourceIds.bottomLayout)
        // Both buttons are looked up inside bottomLayout, so they stay null if that layout is not
        // found.
        changeModelButton = bottomLayout?.findViewById(ResourceIds.leftButton)
        cancelButton = bottomLayout?.findViewById(ResourceIds.rightButton)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the dialog comes back from the background, not only
        // on first display.
        listener?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog; it closes only through the
        // cancel button, which calls listener.dismiss.
        isCancelable = false
        scaleModels = ArrayList(listener?.loadScales().orEmpty())
        val models = ArrayList<String>(scaleModels.size)
        scaleModels.forEach { model ->
            val modelName = model.modelName
            // Null names become empty strings so the name list keeps the same length and order as
            // scaleModels. For example, models [A, null, B] give names ["A", "", "B"], and tapping
            // row 1 still selects the second ScaleModel.
            models.add(modelName ?: "")
        }

        val message = if (models.isEmpty()) {
            StringResources2.no_scale_model
        } else {
            StringResources2.please_choose_scale_model
        }
        modelPromptText?.text = getString(message)

        modelAdapter = PrinterTypeAdapter(models)
        modelAdapter?.setListener(this)

        // Called with null address and null status, so reloadDevices only loads, saves and shows
        // the list without changing any status.
        updateCurrentDeviceStatus(null, null)
        bottomLayout?.visibility = View.VISIBLE
        changeModelButton?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE

        cancelButton?.setOnClickListener { clicked -> onCancelClicked(clicked) }
        changeModelButton?.setOnClickListener { clicked -> onChangeModelClicked(clicked) }
    }

    private fun onCancelClicked(view: View) {
        listener?.dismiss()
    }

    private fun onChangeModelClicked(view: View) {
        showModelPopup()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDeleteConfirmed(scale: Scale, dialog: DialogInterface, which: Int) {
        deleteScale(scale)
        dialog.dismiss()
    }

    /**
     * Menu entries are addressed by position: index 2 is tinted red and index 1 is relabelled, so
     * this depends on the item order in menu_printer_scale, while handleMenuItem matches the same
     * entries by id.
     */
    override fun onScaleClick(scale: Scale, menuButton: View) {
        context?.let { ctx ->
            val wrapper = ContextThemeWrapper(ctx, StyleIds.PopupMenu)
            val popup = PopupMenu(wrapper, menuButton)
            popup.inflate(MenuResources.menu_printer_scale)
            popup.setGravity(Gravity.RIGHT)

            val item = popup.menu.getItem(2)
            val s = SpannableString(item.title)
            val red = ContextCompat.getColor(ctx, ColorIds.bright_red)
            s.setSpan(ForegroundColorSpan(red), 0, s.length, 0)
            item.title = s

            val connectItem = popup.menu.getItem(1)
            // Only the exact string "CONNECTED" counts as connected; any other value, including
            // null, shows Connect.
            if (scale.connectionStatus == "CONNECTED") {
                connectItem.title = getString(StringResources2.disconnect)
            } else {
                connectItem.title = getString(StringResources2.connect)
            }

            popup.setOnMenuItemClickListener { menuItem -> handleMenuItem(scale, menuItem) }
            popup.show()
        }
    }

    /**
     * Returns true when the click was handled and false for any other id, so the menu can fall
     * back to its default handling.
     */
    private fun handleMenuItem(scale: Scale, menuItem: MenuItem): Boolean {
        return when {
            menuItem.itemId == ResourceIds.action_edit_printer -> {
                editScale(scale)
                true
            }

            menuItem.itemId == ResourceIds.action_disconnect_printer -> {
                // Uses the same status test as the menu label, so the action always matches the
                // label the user saw.
                if (scale.connectionStatus == "CONNECTED") {
                    disconnectScale(scale)
                } else {
                    connectScale(scale)
                }
                true
            }

            menuItem.itemId == ResourceIds.action_delete_printer -> {
                confirmDeleteScale(scale)
                true
            }

            else -> false
        }
    }

    /**
     * With more than one model a popup list is shown; with exactly one, that model is chosen at
     * once through onValue(0); with none, nothing happens and the button stays visible.
     */
    private fun showModelPopup() {
        val amountOfModels = scaleModels.size
        if (amountOfModels > 1) {
            val inflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(LayoutIds.tooltip_scale_models, bottomLayout, false)
            val recyclerView = view.findViewById<RecyclerView>(ResourceIds.scaleModelRecyclerView)
            // Measuring with UNSPECIFIED gives the content's natural size before it is shown, and
            // the offsets below use that size.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            )
            modelPopup = PopupWindow(
                view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            )

            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            recyclerView?.adapter = modelAdapter
            view.setBackgroundDrawable(BitmapDrawable())
            modelPopup?.isOutsideTouchable = true
            modelPopup?.let { popup ->
                val xOffset = (view.measuredWidth - 200) / 2
                popup.showAsDropDown(
                    changeModelButton,
                    xOffset,
                    -view.measuredHeight - (changeModelButton?.height?.div(2) ?: 40)
                )
            }
        } else if (scaleModels.size == 1) {
            onValue(0)
        }
    }

    private fun connectScale(scale: Scale) {
        // If Bluetooth is not available, nothing happens and the user gets no message.
        if (listener?.isBluetoothAvailable() == true) {
            listener?.connectToDevice(scale, true)
        }
    }

    private fun disconnectScale(scale: Scale) {
        if (listener?.isBluetoothAvailable() == true) {
            // Disconnect reuses the unpair path with deleteDevice false, so the scale stays
            // stored.
            unpairScale(scale, false)
        }
    }

    private fun editScale(scale: Scale) {
        listener?.updateScale(scale)
    }

    private fun deleteScale(scale: Scale) {
        unpairScale(scale, true)
    }

    /**
     * The controller is updated first, so the reload from getAllScales already reflects the
     * change. Bond removal needs the BLUETOOTH_CONNECT permission; without it pairedDevices is
     * null and only the list is updated.
     */
    private fun unpairScale(scale: Scale, deleteDevice: Boolean) {
        listener?.setScaleActive(scale, deleteDevice)
        devices.clear()
        devices.addAll(listener?.getAllScales().orEmpty())
        if (devices.isEmpty()) noDeviceConnectedLayout()

        val pairedDevices =
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) BluetoothAdapter.getDefaultAdapter()?.bondedDevices else null
        if (pairedDevices != null && pairedDevices.isNotEmpty()) {
            pairedDevices.forEach { device ->
                try {
                    // The bonded device is matched to the scale by its address.
                    if (device.address == scale.deviceAddress) {
                        // unpair the bonded device through reflection
                        val removeBond = device.javaClass.getMethod("removeBond")
                        removeBond.invoke(device)
                    }
                } catch (e: Exception) {
                    // unpairing is best effort
                }
            }
        }
        // Refreshes every row, because the list contents were replaced in place.
        deviceAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns at once when the fragment has no context. Otherwise it builds a fresh list from the
     * controller, sets the given status on the device whose address matches, saves the whole list
     * back, and installs a new adapter.
     */
    private fun reloadDevices(macAddress: String?, status: String?) {
        val ctx = context ?: return
        devices = ArrayList(listener?.getAllScales().orEmpty())
        if (devices.isNotEmpty()) {
            devices.forEach { device ->
                if (device.deviceAddress == macAddress && status != null) {
                    device.connectionStatus = status
                }
            }
        }

        // Saves on every call, even when no status changed.
        listener?.saveScales(devices)

        deviceAdapter = ScaleDeviceAdapter2(ctx, devices, this)
        devicesRecycler?.adapter = deviceAdapter
        devicesRecycler?.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        deviceAdapter?.notifyDataSetChanged()

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(ctx, DrawableResources.divider)
        // If the divider drawable cannot be loaded, no divider decoration is added.
        if (drawable != null) {
            divider.setDrawable(drawable)
            devicesRecycler?.addItemDecoration(divider)
        }

        // A missing recycler is treated like an empty list, so the empty-state text is shown.
        if (devices.isEmpty() || devicesRecycler == null) noDeviceConnectedLayout()
        else {
            devicesRecycler?.visibility = View.VISIBLE
            noScaleText?.visibility = View.GONE
        }
    }

    /**
     * Choosing No only closes the dialog; choosing Yes deletes the scale, which also unpairs it,
     * and then closes the dialog.
     */
    private fun confirmDeleteScale(scale: Scale) {
        context?.let { ctx ->
            val dialog = AlertDialog.Builder(ctx)
                .setTitle(getString(StringResources2.delete_scale))
                .setMessage(getString(StringResources2.delete_scale_confirmation))
                .setNegativeButton(StringResources2.no) { dialog, which ->
                    onDeleteCancelled(dialog, which)
                }
                .setPositiveButton(getString(StringResources2.yes)) { dialog, which ->
                    onDeleteConfirmed(scale, dialog, which)
                }
                .create()
            dialog?.show()
        }
    }

    /**
     * Changes only these two views; the bottom bar is left as it is.
     */
    private fun noDeviceConnectedLayout() {
        // Update UI elements
        noScaleText?.visibility = View.VISIBLE
        devicesRecycler?.visibility = View.GONE
    }

    private fun updateCurrentDeviceStatus(macAddress: String?, status: String?) {
        reloadDevices(macAddress, status)
    }

    override fun onValue(position: Int) {
        // getOrNull gives null for an out-of-range position, and that null is what gets passed to
        // saveScaleModel.
        val model = scaleModels.getOrNull(position)
        if (listener?.isBluetoothAvailable() == true) {
            // The model is saved only when Bluetooth is available, but the popup is dismissed and
            // the bottom bar hidden in either case.
            listener?.saveScaleModel(model)
        }
        modelPopup?.dismiss()
        changeModelButton?.visibility = View.GONE
        // Hides the whole bottom bar, including the cancel button.
        bottomLayout?.visibility = View.GONE
    }

    fun setListener(listener: ScaleController) {
        this.listener = listener
    }
}
