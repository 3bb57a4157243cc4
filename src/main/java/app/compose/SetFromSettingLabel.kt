/*
 * Draws a row under a timer setting that tells where the setting's value came from. When the value
 * came from the portal, the row shows a label and a tinted icon. When it came from the device, the
 * row shows a label with the last update and a clickable Restore text that calls onRestoreClicked.
 * When isSetFromPortal is null, nothing is drawn.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.TimerSettingUIItem

@Composable
fun SetFromSettingLabel(settingItem: TimerSettingUIItem, onRestoreClicked:() -> Unit) {
    // Read into a local val so that, after the null check, the compiler treats it as a non-null
    // Boolean in both branches below.
    val isSetFromPortal = settingItem.isSetFromPortal
    if (isSetFromPortal == null) return
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The device label fills settingItem.lastUpdated into the string resource's placeholder.
        val displayLabel = if (isSetFromPortal) stringResource(StringResources2.set_from_portal) else stringResource(StringResources2.set_from_device, settingItem.lastUpdated)

        Text(displayLabel, modifier = Modifier.defaultMinSize(minHeight = 1.dp), color = colorResource(ColorIds.medium_gray), fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)

        if (isSetFromPortal) {
            Icon(painter= painterResource(DrawableResources.set_from_portal_icon), contentDescription = "portal", modifier = Modifier.padding(start = 10.dp), tint = colorResource(ColorResourceIds.settings_portal_icon))
        } else {
            // Only the Restore text responds to clicks, not the whole row.
            Text(stringResource(StringResources2.restore), modifier = Modifier.padding(start = 6.dp).clickable {
                onRestoreClicked()
            }, color = colorResource(ColorIds.colorPrimary), fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}
