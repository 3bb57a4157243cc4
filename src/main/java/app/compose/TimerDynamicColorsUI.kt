/*
 * Shows the timer ring color settings for three timer ranges (under one minute, one to five
 * minutes, above five minutes) and lets the user pick or reset a color for each. The public
 * composable reads each range's current setting and color list from the view model, then wraps its
 * save and reset calls in callbacks. It passes both to a stateless layout that stacks three
 * ColorOption blocks separated by dividers. Each ColorOption keeps its own open flag and shows a
 * dialog of color options while that flag is set. Picking an option calls the save callback first
 * and then closes the dialog.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.bridabex.goops.entity.TimerRingColorOption
import com.bridabex.goops.entity.TimerSettingUIItem
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.capitalizeFirstLetter

import app.resources.ColorIds
import app.timer.TimerSettingViewModel

/**
 * Entry point bound to the view model. It reads the settings and lists on each composition and
 * passes them down as plain values. It forwards edits back as view model calls.
 */
@Composable
fun TimerDynamicColorsUI(viewModel: TimerSettingViewModel) {
    // Composition locals can only be read during composition. The context is captured here so the
    // callbacks, which run later on click, can hand it to the save and reset methods.
    val context = LocalContext.current

    val under1 = viewModel.getUnder1Setting()
    val between15 = viewModel.getBetween15Setting()
    val above5 = viewModel.getAbove5Setting()

    val under1Colors = viewModel.getUnder1Colors()
    val between15Colors = viewModel.getBetween15Colors()
    val above5Colors = viewModel.getAbove5Colors()

    // Calls the private overload of the same name, which Kotlin resolves by its parameter list.
    // Keeping the layout free of the view model means it depends only on the values and lambdas it
    // receives.
    TimerDynamicColorsUI(
        under1 = under1,
        between15 = between15,
        above5 = above5,
        under1Colors = under1Colors,
        between15Colors = between15Colors,
        above5Colors = above5Colors,
        onUnder1Change = { newValue -> viewModel.saveUnder1(context, newValue) },
        onBetween15Change = { newValue -> viewModel.saveBetween15(context, newValue) },
        onAbove5Change = { newValue -> viewModel.saveAbove5(context, newValue) },
        onUnder1Reset = { viewModel.resetUnder1(context) },
        onBetween15Reset = { viewModel.resetBetween15(context) },
        onAbove5Reset = { viewModel.resetAbove5(context) }
    )
}

// Stateless layout of the three timer ranges, each with its own color option.
@Composable
private fun TimerDynamicColorsUI(
    under1: TimerSettingUIItem,
    between15: TimerSettingUIItem,
    above5: TimerSettingUIItem,
    under1Colors: List<TimerRingColorOption>,
    between15Colors: List<TimerRingColorOption>,
    above5Colors: List<TimerRingColorOption>,
    onUnder1Change: (String) -> Unit,
    onBetween15Change: (String) -> Unit,
    onAbove5Change: (String) -> Unit,
    onUnder1Reset: () -> Unit,
    onBetween15Reset: () -> Unit,
    onAbove5Reset: () -> Unit
) {
    // The gray background fills the whole screen, not just the height of the three blocks.
    Column(
        modifier = Modifier
            .background(colorResource(ColorIds.light_gray1_opacity40))
            .fillMaxSize()
    ) {
        // Each block pairs a range title with that range's setting, option list, change callback
        // and reset callback. The blocks run top to bottom from the shortest range to the longest.
        ColorOption(
            title = stringResource(StringResources2.timer_setting_title_under_1_min),
            item = under1,
            list = under1Colors,
            onColorChange = onUnder1Change,
            onResetClick = onUnder1Reset
        )
        // Uses the default 16 dp horizontal inset, so the dividers stop short of both edges.
        LineSeparator()
        ColorOption(
            title = stringResource(StringResources2.timer_setting_title_between_1_5_minutes),
            item = between15,
            list = between15Colors,
            onColorChange = onBetween15Change,
            onResetClick = onBetween15Reset
        )
        LineSeparator()
        ColorOption(
            title = stringResource(StringResources2.timer_setting_title_above_5_minutes),
            item = above5,
            list = above5Colors,
            onColorChange = onAbove5Change,
            onResetClick = onAbove5Reset
        )

    }
}

/**
 * One range row. The title sits on the left, and a tappable current value on the right opens the
 * selection dialog. The reset label sits beneath both.
 */
@Composable
private fun ColorOption(
    title: String,
    item: TimerSettingUIItem,
    list: List<TimerRingColorOption>,
    onColorChange: (String) -> Unit,
    onResetClick: () -> Unit
) {

    // Remembered per call site, so each of the three rows has its own independent dialog flag.
    // Because it uses remember rather than rememberSaveable, an open dialog closes again after a
    // configuration change.
    var isOpen by remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(15.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f lets the title take all the width the value text does not need,
            // which pushes the value to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(ColorIds.black),
                textAlign = TextAlign.Start
            )
            // Only the value text is clickable; tapping the title does nothing.
            Box(modifier = Modifier.wrapContentSize()) {
                Row(
                    modifier = Modifier
                        .clickable { isOpen = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the shown text goes through capitalizeFirstLetter. The dialog still compares
                    // against the unmodified displayValue.
                    val desc =
                        item.displayValue.capitalizeFirstLetter()
                    Text(
                        text = desc,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(ColorIds.colorPrimary)
                    )
                }
            }
        }
        // Receives the same item and the reset callback, so the label below the row reflects this
        // range's setting.
        SetFromSettingLabel(item, onResetClick)
    }
    // The dialog exists only while the flag is set. Both a pick and a dismiss clear the flag, and
    // on a pick the save callback runs before the flag is cleared.
    if (isOpen) {
        ColorSelectAlertDialog(
            title = title,
            list = list,
            item = item,
            onColorChange = { newValue ->
                onColorChange.invoke(newValue)
                isOpen = false
            },
            onDismiss = {
                isOpen = false
            }
        )
    }
}

/**
 * Lists every color option for one range. The confirm button is empty, so the dialog closes only
 * by picking a row or by dismissing it.
 */
@Composable
private fun ColorSelectAlertDialog(
    title: String,
    list: List<TimerRingColorOption>,
    item: TimerSettingUIItem,
    onColorChange: (String) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        icon = null,
        title = {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = colorResource(ColorIds.black)
            )
        },
        text = {
            Column(modifier = Modifier.selectableGroup()) {
                // A row counts as selected when its colorName equals displayValue exactly, and the
                // match is case-sensitive. For example, a displayValue of "red" marks no row named
                // "Red", so then no row is checked. If two options share the same name, both are
                // checked.
                for (option in list) {
                    val selected = option.colorName == item.displayValue
                    // The rows use the radio button role inside a selectable group, which lets
                    // accessibility services treat them as one single-choice set. Tapping the row
                    // that is already selected still calls onColorChange, which saves the same
                    // value again.
                    Row(
                        modifier = Modifier
                            .selectable(
                                selected = selected,
                                role = Role.RadioButton,
                                onClick = {
                                    onColorChange.invoke(option.colorName)
                                }
                            )
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With onCheckedChange set to null, the checkbox takes no clicks of its
                        // own and only shows the state. The enclosing row handles the tap.
                        Checkbox(
                            checked = selected,
                            onCheckedChange = null,
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(ColorIds.check_box_enabled_checked),
                                uncheckedColor = colorResource(ColorIds.check_box_enabled_unchecked)
                            )
                        )
                        Text(
                            text = option.colorName,
                            fontSize = 16.sp,
                            color = colorResource(ColorIds.black),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        },
        shape = RoundedCornerShape(0.dp)
    )
}

/**
 * A thin divider with equal padding on both sides. The padding defaults to 16 dp.
 */
@Composable
private fun LineSeparator(marginDp: Dp = 16.dp) {
    HorizontalDivider(
        Modifier.padding(horizontal = marginDp),
        color = colorResource(ColorIds.common_line_separator)
    )
}
