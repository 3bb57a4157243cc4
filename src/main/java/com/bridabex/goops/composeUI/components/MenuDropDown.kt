/*
 * Draws a dropdown header row with an optional circular arrow placed before or after its text, and
 * opens a Material 3 exposed menu listing menuList under that row. Tapping the row flips
 * isExpanded. That flag drives both the menu's visibility and a LaunchedEffect that turns the
 * leading arrow between 270 and 360 degrees. Each menu item is labelled through displayTextOf, and
 * picking one calls itemClicked and closes the menu. When showSelectedCheck is set, the item
 * matching selectedMenuText gets a check mark, and the opened menu scrolls toward it once an item
 * height has been measured.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.ArrowAlignment
import com.bridabex.goops.composeUI.menu.LanguageMenuItem
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.kiosk.NomeMenu
import design.R as DesignR
import app.inventory.model.StoreConfig

/**
 * The header label always comes from selectedMenuText, never from the clicked item, so the header
 * only changes if the caller passes a new selectedMenuText after itemClicked fires.
 * menuDropDownPosition picks both the text box layout and which side, if any, the arrow is drawn
 * on. width applies only when fillWidth is false; with fillWidth the outer width comes entirely
 * from modifier. menuList may hold any type, but only types handled by displayTextOf get a
 * non-empty label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuDropDown(
    modifier: Modifier = Modifier,
    menuList: List<Any>,
    arrowSize: Dp,
    selectedMenuText: String,
    maxLines: Int,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    menuDropDownPosition: ArrowAlignment,
    width: Dp,
    textStyleSize: Int,
    textColor: Color = Color.Black,
    fillWidth: Boolean = false,
    arrowColor: Color = colorResource(id = R.color.toolbar_menu_expand_button_arrow_color),
    arrowBackgroundColor: Color = colorResource(id = DesignR.color.menu_drop_down_tablet),
    arrowBorderColor: Color = Color.Gray,
    arrowIcon: Int? = null,
    showSelectedCheck: Boolean = false,
    showBorder: Boolean = true,
    showIcon: Boolean = true,
    itemClicked: (Any) -> Unit,
) {
    // Whether the menu is open; the anchor box, the dismiss callback, item clicks and both effects
    // read or write it.
    var isExpanded by remember { mutableStateOf(false) }
    // Angle in degrees for the leading arrow: 270 while closed, 360 while open. Animatable keeps
    // its current value when a new animateTo starts, so a quick toggle continues from mid-turn
    // instead of jumping.
    val rotationState = remember { Animatable(270f) }
    // Reads the animated value so the leading arrow's rotate modifier follows each frame of the
    // turn.
    val rotation by derivedStateOf { rotationState.value }
    var selectedText by remember { mutableStateOf(displayTextOf(menuList.firstOrNull())) }
    val animationDuration = 150

    // With fillWidth the caller's modifier decides the width; otherwise the box is fixed to the
    // width argument.
    Box(
        modifier = modifier.then(if (fillWidth) Modifier else Modifier.width(width)),
        contentAlignment = Alignment.Center
    ) {
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = { isExpanded = it },
            modifier = Modifier
        ) {
            // menuAnchor makes the whole row the tap target and the point the menu opens from;
            // animateContentSize smooths size changes when the label length changes.
            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .menuAnchor()
                    .animateContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textBoxAlignment: Alignment
                val textBoxModifier: Modifier
                // NONE matches neither arrow branch below, so no arrow is drawn; instead the text
                // is framed in a rounded border that fills the row.
                if (menuDropDownPosition == ArrowAlignment.NONE) {
                    textBoxAlignment = Alignment.Center
                    textBoxModifier = Modifier
                        .padding(top = 5.dp, bottom = 5.dp)
                        .border(
                            1.dp,
                            colorResource(id = DesignR.color.menu_drop_down_tablet),
                            RoundedCornerShape(9.dp)
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                } else if (menuDropDownPosition != ArrowAlignment.CENTER &&
                    menuDropDownPosition != ArrowAlignment.CENTER_TEXT_ARROW_START
                ) {
                    // Any other non-centred position, such as START or END, left-aligns the text.
                    // Without fillWidth, width(0).weight(1f) gives the text whatever space the
                    // arrow leaves, so long labels ellipsize instead of pushing the arrow out of
                    // the row.
                    textBoxAlignment = Alignment.CenterStart
                    textBoxModifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .then(if (fillWidth) Modifier else Modifier.width(0.dp).weight(1f))
                } else {
                    // CENTER and CENTER_TEXT_ARROW_START size the text box to its content, so text
                    // and arrow sit together as a centred group.
                    textBoxAlignment = Alignment.Center
                    textBoxModifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(start = 4.dp, end = 4.dp)
                }

                // Arrow before the text, rotated while the menu opens or closes
                if (showIcon && (menuDropDownPosition == ArrowAlignment.START ||
                    menuDropDownPosition == ArrowAlignment.CENTER_TEXT_ARROW_START)
                ) {
                    // Clipping to the circle before the border and background keeps both inside
                    // the circle; arrowSize sets the circle while the image inside stays at 23.dp.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(arrowSize)
                            .align(Alignment.CenterVertically)
                            .then(if (showBorder) Modifier.border(1.dp, arrowBorderColor, CircleShape) else Modifier)
                            .background(arrowBackgroundColor)
                    ) {
                        // arrowIcon, when given, replaces the default down arrow; the rotation
                        // turns it a quarter turn between closed and open.
                        Image(
                            painter = painterResource(id = arrowIcon ?: R.drawable.arrow_down),
                            contentDescription = null,
                            modifier = Modifier
                                .rotate(rotation)
                                .size(23.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(arrowColor)
                        )
                    }
                }

                Box(
                    modifier = textBoxModifier,
                    contentAlignment = textBoxAlignment
                ) {
                    Text(
                        text = selectedMenuText,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = textColor,
                        overflow = overflow,
                        maxLines = maxLines,
                        style = TextStyle(
                            fontSize = textStyleSize.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = textAlign
                        )
                    )
                }

                // Trailing arrow for END and CENTER. It doesn't read rotation, so it keeps the
                // same orientation whether the menu is open or closed.
                if (showIcon && (menuDropDownPosition == ArrowAlignment.END ||
                    menuDropDownPosition == ArrowAlignment.CENTER)
                ) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(arrowSize)
                            .align(Alignment.CenterVertically)
                            .then(if (showBorder) Modifier.border(1.dp, arrowBorderColor, CircleShape) else Modifier)
                            .background(arrowBackgroundColor)
                    ) {
                        Image(
                            painter = painterResource(id = arrowIcon ?: R.drawable.arrow_down),
                            contentDescription = null,
                            modifier = Modifier
                                .size(23.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(arrowColor)
                        )
                    }
                }

                // Keyed on isExpanded, so each toggle cancels the running turn and starts a new
                // one from the current angle. Example: closing at 315 degrees animates back to 270
                // over a fresh 150 ms, covering 45 degrees instead of 90 in the same time.
                LaunchedEffect(isExpanded) {
                    if (isExpanded) {
                        rotationState.animateTo(
                            targetValue = 360f,
                            animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing)
                        )
                    } else {
                        rotationState.animateTo(
                            targetValue = 270f,
                            animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing)
                        )
                    }
                }
            }

            // With a leading arrow and start-aligned text, items are indented by the arrow's width
            // so their text starts near the header text; every other case uses a 4.dp inset.
            val itemStartPadding =
                if (menuDropDownPosition == ArrowAlignment.START && textAlign == TextAlign.Start) arrowSize else 4.dp
            // Handed to the menu so the selection effect below can scroll it from code.
            val scrollState = rememberScrollState()
            // Holds a measured item height in pixels. Every item writes to it as it is laid
            // out, so it keeps the last value. It stays 0 until the menu has been measured once.
            var dropdownItemHeight by remember { mutableStateOf(0) }

            // IntrinsicSize.Max makes the menu as wide as its widest item instead of matching the
            // anchor width.
            ExposedDropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .background(colorResource(id = R.color.common_drop_down_background_color)),
                scrollState = scrollState,
            ) {
                // Labels and check state both come from displayTextOf, so two items with the same
                // label both show the check. On click, itemClicked runs before isExpanded is
                // cleared, so the menu closes after the caller has handled the choice.
                menuList.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = displayTextOf(item),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = if (showSelectedCheck) 4.dp else itemStartPadding,
                                        top = 4.dp,
                                        end = 4.dp,
                                        bottom = 4.dp
                                    ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyle(
                                    color = colorResource(id = R.color.common_drop_down_text_color),
                                    fontSize = textStyleSize.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = textAlign
                                )
                            )
                        },
                        onClick = {
                            selectedText = displayTextOf(item)
                            itemClicked.invoke(item)
                            isExpanded = false
                        },
                        modifier = Modifier
                            .background(colorResource(id = R.color.common_drop_down_background_color))
                            .onGloballyPositioned { measuredSize ->
                                dropdownItemHeight = measuredSize.size.height
                            },
                        leadingIcon = if (showSelectedCheck) {
                            {
                                // The icon is always composed and only hidden with alpha 0, so
                                // every row reserves the same leading space and the labels stay
                                // aligned.
                                Icon(
                                    painter = painterResource(id = R.drawable.check_mark),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(18.dp)
                                        .alpha(if (displayTextOf(item) == selectedMenuText) 1f else 0f),
                                    tint = colorResource(id = R.color.common_drop_down_check_color)
                                )
                            }
                        } else null
                    )
                }
            }

            // Scroll the opened menu so the selected item is in view
            if (showSelectedCheck) {
                // Re-runs when the menu opens and whenever the measured item height changes, since
                // no offset can be computed before the first measurement.
                LaunchedEffect(isExpanded, dropdownItemHeight) {
                    if (isExpanded && dropdownItemHeight > 0) {
                        // Finds the first item whose label equals selectedMenuText; with no match,
                        // firstOrNull gives null and indexOf returns -1, so no scroll happens.
                        val index = menuList.indexOf(menuList.firstOrNull { displayTextOf(it) == selectedMenuText })
                        if (index != -1) {
                            // Pixel offset that assumes every row has the last measured height,
                            // pulled back 50 px so the selected row isn't flush with the top edge.
                            // Example: index 3 with 120 px rows gives 310. For index 0 the target
                            // is -50, and ScrollState clamps it to the top.
                            scrollState.animateScrollTo(index * dropdownItemHeight - 50)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Turns a menu entry into its label: NomeMenu and NomeStore use toString, LanguageMenuItem uses
 * getDisplayText, StoreConfig uses locationName, and strings pass through unchanged. Null and any
 * other type give an empty string, so such entries show blank and all match an empty
 * selectedMenuText.
 */
fun displayTextOf(item: Any?): String = when (item) {
    is NomeMenu -> item.toString()
    is LanguageMenuItem -> item.getDisplayText()
    is NomeStore -> item.toString()
    is StoreConfig -> item.locationName
    is String -> item
    else -> ""
}
