/*
 * Renders a bordered white card of setting rows from a list of ListItem values, choosing a row
 * composable by each item's subtype. Each row reads its labels and flags from the item and reports
 * taps back through the item's callbacks, so the caller holds the real state. SwitchItem and
 * QuantityItem also keep a local copy of their value so the control changes as soon as it is
 * tapped. QuantityItem refreshes that copy when a different item is passed in, while SwitchItem
 * keeps the value it first received.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.PrintCounter
import com.bridabex.goops.pricing.utilities.ColorHelper
import com.bridabex.ui.widgets.compose.ZYSwitch
import theme.R as ThemeR

/**
 * The surface is inset 18dp on each side, and each row sits in a full-width box at least 46dp tall
 * with its content centred.
 */
@Composable
fun SettingsList(settings: List<ListItem>, shape: Shape = androidx.compose.material3.MaterialTheme.shapes.medium, dividerColor: Color? = null) {
    Surface(
        modifier = Modifier
            .padding(start = 18.dp, end = 18.dp),
        shape = shape,
        color = Color.White,
        border = ColorHelper.cardBorder()
    ) {
        Column {
            settings.forEachIndexed { index, setting ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 46.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A subtype not matched here falls to the empty branch, which still leaves a
                    // 46dp-high blank box and, unless it is last, a divider below it.
                    when (setting) {
                        is ListItem.ArrowItem -> ArrowItem(setting)
                        is ListItem.SwitchItem -> SwitchItem(
                            checked = setting.checked,
                            onCheckedChange = { newState -> setting.onCheckedChange(newState) },
                            setting = setting
                        )
                        is ListItem.TextItem -> TextItem(setting)
                        is ListItem.QuantityItem -> QuantityItem(setting)

                        is ListItem.ArrowItemWithIcon -> ArrowItemWithIcon(setting)
                        else -> {}
                    }
                }
                // Dividers go only between rows. Three items give two dividers, after indices 0
                // and 1. One item gives none, and an empty list leaves the card with no content.
                if (index < settings.size - 1) {
                    Divider(
                        modifier = Modifier
                            .height(0.7.dp)
                            .padding(start = 16.dp)
                            .background(dividerColor ?: colorResource(ColorHelper.dividerColor()))
                    )
                }
            }
        }
    }
}

@Composable
fun ArrowItem(setting: ListItem.ArrowItem) {
    // The whole row is one click target that calls onClick. SpaceBetween pushes the title to the
    // start and the subtitle and arrow group to the end.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clickable { setting.onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = setting.title,
            fontSize = 16.sp,
            color = colorResource(id = ThemeR.color.black)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The subtitle is kept to one line and ends in an ellipsis when it doesn't fit, so a
            // long value is cut short instead of wrapping.
            Text(
                modifier = Modifier
                    .padding(start = 3.dp, end = 2.dp)
                    .wrapContentHeight()
                    .weight(1f),
                text = setting.subtitle,
                fontSize = 16.sp,
                textAlign = TextAlign.End,
                color = colorResource(id = R.color.pricing_label_grey),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The arrow is decorative, so its null content description leaves it out of
            // accessibility.
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .background(color = colorResource(id = ThemeR.color.transparent))
                    .wrapContentSize(),
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = ThemeR.color.light_gray2))
            )
        }
    }
}

/**
 * Only the title comes from setting. The state and the callback arrive separately, and
 * SettingsList fills them from setting.checked and setting.onCheckedChange.
 */
@Composable
fun SwitchItem(
    modifier: Modifier = Modifier,
    setting: ListItem.SwitchItem,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The remember call has no key, so the first checked value is kept. A later change to the
    // checked argument does not reach isChecked while this row stays in composition.
    val isChecked = remember { mutableStateOf(checked) }
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 22.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = setting.title,
            fontSize = 16.sp,
            color = colorResource(id = ThemeR.color.black)
        )

        // On a toggle the caller is told first, then the local state is updated, so the switch
        // shows the new position without waiting for the caller to recompose.
        ZYSwitch(
            checked = isChecked.value,
            enabled = true,
            onCheckedChange = {
                onCheckedChange(it)
                isChecked.value = it
            }
        )
    }
}

@Composable
fun TextItem(setting: ListItem.TextItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { setting.onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Here enabled affects only the title's opacity: 1 when true, 0.53 when false.
        Text(
            modifier = Modifier.alpha(if (setting.enabled) 1f else 0.53f),
            text = setting.title,
            fontSize = 16.sp,
            color = colorResource(id = ThemeR.color.colorPrimary)
        )
    }
}

@Composable
fun QuantityItem(setting: ListItem.QuantityItem) {
    // The local count is seeded from setting.count, and all counter edits go through it.
    var count by remember { mutableIntStateOf(setting.count) }

    // Resync the local count whenever a new setting is supplied
    LaunchedEffect(setting) {
        // LaunchedEffect compares its key with equals, so only an item that is not equal to the
        // previous one resets the count.
        count = setting.count
    }

    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 22.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both children are weighted 2:1. Of 300dp left after padding, the title gets 200dp and
        // the counter 100dp.
        Text(
            modifier = Modifier.weight(2f),
            text = setting.title,
            fontSize = 16.sp,
            color = colorResource(id = ThemeR.color.black)
        )
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Each handler changes the local count first, then passes the new value to
            // onCountChange. For example, a count of 3 and a plus tap give 4 and onCountChange(4).
            // Plus has no upper bound. Long presses report only direction: true for plus, false
            // for minus. setCount stores whatever value it gets, with no floor.
            PrintCounter(
                true,
                16.sp,
                32.dp,
                FontWeight.Medium,
                false,
                Arrangement.Center,
                Color.Black,
                1,
                count = count,
                onPlusClick = {
                    count++
                    setting.onCountChange(count)
                },
                onPlusLongClick = {
                    setting.onLongPress(true)
                },
                onMinusClick = {
                    if (count > 1) {
                        // This branch only runs while count is above 1. At 1, a minus tap does
                        // nothing and no callback fires.
                        count--
                        setting.onCountChange(count)
                    }
                },
                onMinusLongClick = {
                    setting.onLongPress(false)
                },
                setCount = {
                    count = it
                    setting.onCountChange(it)
                }
            )
        }
    }
}

@Composable
fun ArrowItemWithIcon(setting: ListItem.ArrowItemWithIcon) {
    // The row has no start padding because the icon badge supplies its own 16dp start margin.
    Row(
        modifier = Modifier
            .padding(end = 16.dp)
            .fillMaxWidth()
            .clickable { setting.onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order shapes the badge. The first padding is a margin outside the rounded
        // primary background, and the second is a 6dp inset inside it, so a 20dp icon gives a 32dp
        // badge. The clickable comes after the inner padding, so it covers only the 20dp icon
        // area.
        Box(modifier = Modifier
            .alpha(if (setting.enabled) 1f else 0.53f)
            .padding(start = 16.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
            .background(
                color = colorResource(id = ThemeR.color.colorPrimary),
                shape = RoundedCornerShape(10.dp)
            )
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
            .clickable(enabled = setting.enabled) {
                // The icon's own action fires only while enabled is true. Otherwise the row's
                // onClick is the only handler attached.
                setting.onIconClick()
            }
        ) {
            Image(
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp),
                painter = painterResource(setting.icon),
                contentDescription = setting.contentDescription
            )
        }
        // With three children under SpaceBetween, the title sits between the badge and the
        // subtitle group, with equal gaps on each side.
        Text(
            text = setting.title,
            fontSize = 16.sp,
            color = colorResource(id = ThemeR.color.black)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This subtitle works the same way as in ArrowItem: one line, ending in an ellipsis
            // when it overflows.
            Text(
                modifier = Modifier
                    .padding(start = 3.dp, end = 2.dp)
                    .wrapContentHeight()
                    .weight(1f),
                text = setting.subtitle,
                fontSize = 16.sp,
                textAlign = TextAlign.End,
                color = colorResource(id = R.color.pricing_label_grey),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .background(color = colorResource(id = ThemeR.color.transparent))
                    .wrapContentSize(),
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = ThemeR.color.light_gray2))
            )
        }
    }
}
