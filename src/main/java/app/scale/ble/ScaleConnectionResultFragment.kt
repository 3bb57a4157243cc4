/*
 * Shows the result of connecting a scale and lets the user name it and mark it as the default
 * before saving. newInstance stores the device id, mode and controller. onCreateView then looks up
 * the Scale by that id and binds the views, and onViewCreated fills in the title, the name and the
 * bottom button. Pressing the button copies the entered name and the switch state into the Scale,
 * passes it to the controller with selectScale, posts a ScaleHolder event on MainBus and dismisses
 * the page. If the device id is null or the lookup fails, saving only posts the event and
 * dismisses.
 */
package app.scale.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.bus.MainBus
import app.events.ScaleHolder
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.scale.ScaleController
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.utilities.applyPrimaryButtonStyle

/**
 * The framework can recreate this fragment with its no-arg constructor; newInstance builds it. Its fields
 * are set there directly and are not saved in arguments.
 */
class ScaleConnectionResultFragment constructor() : Fragment() {

    private var friendlyNameEdit: EditText? = null
    private var resultIcon: ImageView? = null
    private var scaleNameText: TextView? = null
    private var nameLabel: TextView? = null
    private var successLabel: TextView? = null
    private var nameLayout: LinearLayout? = null
    private var defaultSwitch: SwitchCompat? = null

    private var parentListener: ScaleController? = null

    private var leftButton: Button? = null
    private var rightButton: Button? = null
    private var bottomLayout: ViewGroup? = null
    private var mode: ConnectMode? = null

    private var scale: Scale? = null
    private var deviceId: String? = null

    // operation mode
    enum class ConnectMode {
        /**
         * Passed to newInstance and kept in mode.
         */
        EDIT, NEW, RECONNECT
    }


    /**
     * Builds a suggested name from the scale's model name, numbered by how many models the
     * controller already holds under that name. With two such models, "Name" becomes "Name 3";
     * with none, or with no controller, the bare model name is used.
     */
    private fun getDeviceDefaultName(): String {
        scale?.scaleTypeId
        var name = parentListener?.findScaleModel(scale?.scaleTypeId)?.modelName
        var modelsByName =  parentListener?.getModelsByName(name)?.size ?: 0
        if (modelsByName > 0) {
            name += " ${modelsByName + 1}"
        }
        return name.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutIds.fragment_scale_connection_result, container, false)
        // The scale is resolved here, before any views are filled, so that both onViewCreated and
        // the save handler can read it.
        scale = deviceId?.let { parentListener?.findScale(it) }
        friendlyNameEdit = rootView.findViewById(ResourceIds.friendlyNameEditText)
        resultIcon = rootView.findViewById(ResourceIds.iconResult)
        nameLabel = rootView.findViewById(ResourceIds.nameYourScaleText)
        scaleNameText = rootView.findViewById(ResourceIds.scaleNameText)
        successLabel = rootView.findViewById(ResourceIds.goLabelResultText)
        nameLayout = rootView.findViewById(ResourceIds.nameLayout)
        defaultSwitch = rootView.findViewById(ResourceIds.makeDefault)
        bottomLayout = rootView.findViewById(ResourceIds.bottomLayout)
        leftButton = bottomLayout?.findViewById(ResourceIds.leftButton)
        rightButton = bottomLayout?.findViewById(ResourceIds.rightButton)

        // On terminals matched by either DeviceIdHelper check, the name entry, the labels and the
        // result icon are hidden, while the bottom button is left as is.
        if (DeviceIdHelper.isBohaTerminal(requireContext()) || DeviceIdHelper.isAdTerminal(requireContext())) {
            successLabel?.visibility = View.GONE
            friendlyNameEdit?.visibility = View.GONE
            nameLabel?.visibility = View.GONE
            scaleNameText?.visibility = View.GONE
            resultIcon?.visibility = View.GONE
        }

        // The switch starts on when there is no scale or when its isDefault value is null.
        defaultSwitch?.isChecked = scale?.isDefault ?: true

        return rootView
    }



    override fun onResume() {
        super.onResume()
        // Scanning is stopped while the connection result is on screen.
        parentListener?.stopScan()
    }

    /**
     * Scale fields are written before selectScale so that the controller receives the edited name
     * and default flag. The event is posted and the page dismissed even when there is no scale.
     */
    private fun onSaveClicked(androidIconWarningFragment: ScaleConnectionResultFragment, view: View?) {
        androidIconWarningFragment.scale?.let {
            it.friendlyName = friendlyNameEdit?.text?.toString()
        }
        androidIconWarningFragment.scale?.let { it.isDefault = defaultSwitch?.isChecked }
        androidIconWarningFragment.scale?.let { androidIconWarningFragment.parentListener?.selectScale(it) }
        MainBus.instance?.post(ScaleHolder())
        androidIconWarningFragment.parentListener?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scale?.scaleTypeId
        // The page title is the configure format string filled in with the scale string.
        val configureScale: String =
            String.format(
                getString(StringResources2.configure),
                getString(StringResources2.scale)
            )

        parentListener?.changePageName(configureScale)
            // A stored friendly name is shown first; without one, the numbered default name is
            // suggested.
            friendlyNameEdit?.setText(scale?.friendlyName ?: getDeviceDefaultName())
            successLabel?.text = getString(StringResources2.successfully_connected_scale)


        // The controller is asked to delete by this scale's type id, which is null when no scale
        // was found.
        parentListener?.deleteScale(scale?.scaleTypeId)

        bottomLayout?.visibility = View.VISIBLE
        leftButton?.visibility = View.GONE
        rightButton?.visibility = View.VISIBLE
        rightButton?.text = getString(StringResources2.done)
        rightButton?.applyPrimaryButtonStyle()
        // The right button, labelled done and styled as the primary button, runs the save.
        rightButton?.setOnClickListener {
            onSaveClicked(this, it)
        }
    }

    companion object {
        fun newInstance(deviceId:String?,
            mode: ConnectMode,
            parentFragmentListener: ScaleController): ScaleConnectionResultFragment {
            val fragment = ScaleConnectionResultFragment()
            fragment.parentListener = parentFragmentListener
            fragment.deviceId = deviceId
            fragment.mode = mode
            return fragment
        }
    }


}
