/*
 * Shows a list of time-format options as tappable rows over a tinted, full-size background.
 * TimerTimeFormatUI reads the items from the view model and passes them down through
 * TimeFormatSection and TimeFormatList to one TimeFormatItem per entry. User actions travel back
 * up as two lambdas: a row tap sends that item's value to viewModel.applyDefaults, and the reset
 * callback reaches viewModel.resetAll. These composables hold no state of their own, so which row
 * looks selected depends only on each item's isSelected flag.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import app.timer.TimerSettingViewModel
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.entity.TimerSettingUIItem

/**
 * Draws one option row. Tapping anywhere on the full-width row reports item.value. A selected row
 * also gets the extra label and a tick.
 */
@Composable
private fun TimeFormatItem(
    item: TimerSettingUIItem,
    onSelect: (String) -> Unit,          // 用戶點哪一列，就回傳哪一個 value
    onResetToDefaults: () -> Unit
) {
    val isSelected = item.isSelected
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(item.value) }
            .padding(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = item.displayValue,
                modifier = Modifier,
                color = colorResource(ColorIds.black),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            // Only the selected row gets this label. It is placed under the display text and
            // receives the reset callback, so a reset can be triggered only from the selected row.
            if (isSelected) {
                SetFromSettingLabel(
                    item,
                    onResetToDefaults
                )
            }
        }

        // 右對齊，打勾符號
        if (isSelected) {
            // weight(1f) gives this box all the row width the text column leaves unused, and
            // wrapContentWidth(Alignment.End) pushes the tick to the far right of that space.
            // Without the weight, the tick would sit right after the text.
            Box(
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .wrapContentHeight()
                    .wrapContentWidth(Alignment.End),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(DrawableResources.common_tick_icon),
                    contentDescription = "selected",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(ColorResourceIds.timers_settings_select_sound_check)
                )
            }
        }
    }
}

/**
 * Lists the rows lazily and passes the same two callbacks to every row unchanged.
 */
@Composable
private fun TimeFormatList(
    list: List<TimerSettingUIItem>,
    onSelect: (String) -> Unit,
    onResetToDefaults: () -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        itemsIndexed(list) { index, item ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TimeFormatItem(
                    item = item,
                    onSelect = onSelect,
                    onResetToDefaults = onResetToDefaults
                )

                // Dividers go only between rows. With three items, indices 0 and 1 get a divider
                // and index 2 (lastIndex) does not. A one-item list gets none, and an empty list
                // draws nothing.
                if (index < list.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = colorResource(ColorIds.common_line_separator)
                    )
                }
            }
        }
    }
}

/**
 * Entry point that connects the view model to the stateless section below.
 */
@Composable
fun TimerTimeFormatUI(
    viewModel: TimerSettingViewModel
) {
    // The list is fetched again each time this function recomposes.
    val list = viewModel.getDefaultColors()
    TimeFormatSection(
        list = list,
        onSelect = { newValue -> viewModel.applyDefaults(newValue) },
        onResetToDefaults = { viewModel.resetAll() }
    )
}

@Composable
private fun TimeFormatSection(
    list: List<TimerSettingUIItem>,
    onSelect: (String) -> Unit,
    onResetToDefaults: () -> Unit
) {
    // fillMaxSize makes the tinted background cover the whole available area, even when the list
    // is shorter than the screen.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(ColorIds.light_gray1_opacity40)
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TimeFormatList(
            list = list,
            onSelect = onSelect,
            onResetToDefaults = onResetToDefaults
        )
    }
}
