/*
 * Shows a Compose dropdown of timer actions: edit, reprint, and pin or unpin. TimerMenuPopUp wraps
 * a DropdownMenu with a white rounded background and always passes its three actions, in that
 * order, to TimerMenuPopUpItem. Each action has its own enabled flag, and a false flag leaves that
 * action out. Every item places an icon above a one-line label, and the shared itemWidth sets only
 * the item's height.
 */
@file:JvmName("TimerMenuPopUp")

package app.timers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.ColorIds

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2

@Composable
fun TimerMenuPopUp(
    modifier: Modifier = Modifier,
    expanded: Boolean, onDismissRequest: () -> Unit,
    onEdit: () -> Unit = {},
    onPin: () -> Unit = {}, onReprint: () -> Unit = {},
    itemWidth: Float, offset: DpOffset = DpOffset(0.dp, 0.dp),
    pinned: Boolean,
    reprintEnabled: Boolean, editEnabled: Boolean, pinEnabled: Boolean,
) = DropdownMenu(
    modifier = modifier.background(
        colorResource(ColorIds.white),
        RoundedCornerShape(10.dp),
    ),
    expanded = expanded, onDismissRequest = onDismissRequest,
    offset = offset
) {
    TimerMenuPopUpItem(
        DrawableResources.timer_edit, stringResource(StringResources2.edit_action),
        onEdit, itemWidth = itemWidth, enabled = editEnabled,
    )

    TimerMenuPopUpItem(
        DrawableResources.timer_reprint, stringResource(StringResources2.reprint),
        onReprint, itemWidth = itemWidth, enabled = reprintEnabled,
    )

    // The pin item swaps both icon and label on pinned, so it shows the action that tapping
    // performs. It is the only item given a tint, while the others keep Color.Unspecified, which
    // draws the icon in its own colors.
    TimerMenuPopUpItem(
        if (pinned) DrawableResources.ic_pinned_enabled else DrawableResources.ic_unpinned_enabled,
        stringResource(if (pinned) StringResources2.timer_unpin else StringResources2.timer_pin),
        onPin, colorResource(ColorResourceIds.timers_pin_unpin_tint_option_card),
        itemWidth = itemWidth, enabled = pinEnabled
    )
}

@Composable
fun TimerMenuPopUpItem(
    iconRes: Int, itemName: String,
    onItemClick: () -> Unit, color: Color = Color.Unspecified,
    itemWidth: Float = 100f, enabled: Boolean,
) {
    // A disabled item emits nothing, so it is hidden rather than greyed out, and with all three
    // flags false the menu opens empty.
    if (!enabled)
        return

    // Limit the height here
    val height = (itemWidth / 3).coerceAtMost(45f)

    // The height is itemWidth divided by three, capped at 45, so 90 gives 30dp and 150 gives 45dp
    // instead of 50. The 15dp vertical padding sits outside that height and adds 30dp to the
    // item's total.
    DropdownMenuItem(
        text = {
            Column(
                modifier = Modifier.width(80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label doubles as the content description, so screen readers announce the
                // same text that is shown.
                Icon(
                    painter = painterResource(iconRes), contentDescription = itemName,
                    modifier = Modifier
                        .size(24.dp), // Adjust icon size
                    tint = color
                )

                Spacer(modifier = Modifier.size(4.dp))

                // The text is limited to one line with an ellipsis, so a long label cannot wrap or
                // grow taller inside the fixed 80dp column.
                Text(
                    text = itemName,
                    color = colorResource(ColorIds.black),
                    fontSize = 14.sp,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
        },

        onClick = onItemClick,
        modifier = Modifier
            .width(80.dp) // Set fixed width for the entire item
            .padding(
                vertical = 15.dp,
            )
            .height(height.dp) // Limit the height of the entire item
    )
}
