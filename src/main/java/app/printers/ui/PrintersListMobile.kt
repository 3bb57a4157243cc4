/*
 * Builds a mobile printer-list screen in Compose: PrintersListMobile applies the main theme and
 * draws a sheet that holds a title bar above the printer list. The nullable DeviceActions goes to
 * both the title bar and the list. The error pairs and the firmware-version map pass through to
 * PrintersList unchanged.
 */
package app.printers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import app.printers.DeviceActions
import app.resources.ColorIds as LCOPSColors

/**
 * Expression-bodied, so the function returns whatever mainTheme returns for this content.
 */
@Composable
fun PrintersListMobile(
  printers: List<OpsPrinterDevice>,
  actions: DeviceActions?,
  printerErrors: List<Pair<String, String>>,
  printerFirmwareVersions: Map<String, String>
) = mainTheme {
  // Only the top two corners are rounded, so the sheet's upper edge is curved while its bottom
  // stays square.
  Surface(
    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
  ) {
    // Fills all the space the parent offers, and the title bar is emitted first, so it sits at the
    // top with the list below it.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(LCOPSColors.light_gray1_opacity30)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TitleLayout(actions = actions)
      PrintersList(
        printers = printers,
        deviceActions = actions,
        printerErrors = printerErrors,
        firmwareVersions = printerFirmwareVersions
      )
    }
  }
}

/**
 * Draws a full-width strip with a tappable label at the left and a bold title at the centre, on a
 * different background shade from the column.
 */
@Composable
private fun TitleLayout(actions: DeviceActions?) {
  Box(modifier = Modifier.fillMaxWidth().background(color = colorResource(LCOPSColors.light_gray1_opacity90))) {
    // The remembered interaction source survives recomposition, and indication = null removes the
    // visual press feedback when tapped.
    Box(
      modifier = Modifier
        .wrapContentSize()
        .align(Alignment.CenterStart)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
          // When actions is null the call is skipped and the tap does nothing.
          actions?.addDevice()
        }) {
      Text(
        text = stringResource(StringResources2.cancel),
        modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 12.dp, vertical = 14.dp),
        color = colorResource(LCOPSColors.colorPrimary),
        style = TextStyle(
          fontSize = 17.sp
        )
      )
    }
    // This is a second child of the same Box and is centred on its own, so a wide left label
    // overlaps the title rather than pushing it aside.
    Box(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
      Text(
        text = stringResource(StringResources2.printers_list),
        modifier = Modifier.align(Alignment.Center),
        color = Color.Black,
        style = TextStyle(
          fontSize = 17.sp,
          fontWeight = FontWeight.Bold
        )
      )
    }
  }
}
