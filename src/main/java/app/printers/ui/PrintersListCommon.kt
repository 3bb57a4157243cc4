/*
 * Renders a scrolling column of printer rows, one PrintersListItem for each device in printers,
 * spaced 15dp apart. For each device it builds display strings from the first tray's label size
 * and the firmware string, and finds any error message in printerErrors. The firmware and error
 * lookups both match on deviceAddress. Every row callback forwards to deviceActions, so a null
 * deviceActions makes all taps do nothing.
 */
package app.printers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.printers.DeviceActions
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.buildLabelSizeText

@Composable
fun PrintersList(
    printers: List<OpsPrinterDevice>,
    deviceActions: DeviceActions?,
    printerErrors: List<Pair<String, String>>,
    firmwareVersions: Map<String, String>
) {
    // contentPadding pads the list content as a whole, so the 12dp and 10dp apply at the list
    // edges and not around each row.
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // Rows are addressed only by index, with no key, so a row's state follows its position
        // rather than a particular device when the list changes.
        items(printers.size) { idx ->
            val device = printers[idx]
            // Only the first tray is read, and a device with no trays ends up with an empty label
            // description.
            val tray = device.trays.firstOrNull()

            // Firmware version
            val firmware = firmwareVersions[device.deviceAddress]

            // The firmware string is appended with no separator. For example, a name "P1" with
            // firmware "v2" gives "P1v2", and with no entry the name is shown alone.
            val printerNameText = device.friendlyName + (firmware ?: "")

            // Label description (size + label type)
            val labelSize = tray?.assignedLabelSize
            // A description is built only when both the tray and its assigned size exist.
            // Otherwise this is null, which becomes "" when passed as labelSize.
            val labelDescription = if (tray != null && labelSize != null) {
                buildLabelSizeText(
                    labelSize,
                    tray.labelType?.label,
                    true,
                    false,
                )
            } else {
                null
            }

            // Find matching error
            val deviceError = printerErrors.find { it.first == device.deviceAddress }?.second


            // Render using PrintersListItem
            PrintersListItem(
                name = printerNameText,
                labelSize = labelDescription ?: "",
                errorMessage = deviceError,
                isConnected = (device.connectionStatus == "CONNECTED"),
                onItemClick = { deviceActions?.editDevice(device) },
                onConnectClick = { deviceActions?.deleteDevice(device) },
                onDisconnectClick = { deviceActions?.printTest(device) },
                onClearErrorClick = { deviceActions?.selectDevice(device) },
                onAbortErrorClick = { deviceActions?.testDevice(device) }
            )
        }
    }
}
