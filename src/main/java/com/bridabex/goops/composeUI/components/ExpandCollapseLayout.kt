/*
 * Draws the full-width header of a collapsible section: an arrow that shows the expanded state, a
 * title with an optional subtitle, and an optional filter icon on the right. The composable keeps
 * no state of its own. The caller passes expanded and filterActive and must change them in
 * response to onExpandClicked and onFilterClicked, otherwise the header looks the same after a
 * tap. The arrow and the whole title area both trigger onExpandClicked.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.DrawableResources

/**
 * horizontalPadding pads all four sides of the header row, and extraStartPadding is added only at
 * the start. fontWeight styles the title alone; the subtitle is always normal weight.
 */
@Composable
fun ExpandCollapseLayout(
    title: String,
    horizontalPadding : Dp,
    extraStartPadding : Dp = 0.dp,
    subTitle: String,
    backgroundColor : Color,
    titleColor : Color,
    subTitleColor : Color,
    iconColor: Color,
    contentBackgroundColor : Color,
    arrowSize : Dp,
    showFilter: Boolean,
    filterActive: Boolean,
    filterTint: Color = Color.Unspecified,
    expanded: Boolean,
    inlineSubTitle: Boolean = false,
    onExpandClicked: () -> Unit,
    onFilterClicked: (() -> Unit)? = null,
    filterIcon: Int? = null,
    fontWeight : FontWeight? = FontWeight.Bold
) {

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
    ) {

        // The outer padding comes before fillMaxWidth and the fixed 5.dp padding after it, so the
        // two insets add up. For example, horizontalPadding 12dp with extraStartPadding 4dp gives
        // a 21dp start inset and 17dp on the other three sides.
        Row(modifier = Modifier
            .padding(
                start = horizontalPadding + extraStartPadding,
                top = horizontalPadding,
                end = horizontalPadding,
                bottom = horizontalPadding
            )
            .fillMaxWidth()
            .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The arrow is rotated 90 degrees when expanded and 0 degrees otherwise, so it flips
            // at once with no animation. The circle clip and contentBackgroundColor form a round
            // backdrop behind the tinted icon.
            Image(
                painter = painterResource(id = DrawableResources.arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        onExpandClicked()
                    }
                    .rotate(if (expanded) 90f else 0f)
                    .size(arrowSize)
                    .clip(CircleShape)
                    .background(contentBackgroundColor),
                colorFilter = ColorFilter.tint(iconColor)
            )

            // In both branches, width 0 plus weight 1f gives the text block all the row width left
            // after the arrow and filter icon. A long title therefore cannot push the filter icon
            // out of the row.
            if (inlineSubTitle) {
                // Title and subtitle on one line, subtitle in parentheses
                Row(modifier = Modifier
                    .clickable {
                        onExpandClicked()
                    }
                    .width(0.dp)
                    .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = TextStyle(fontSize = 18.sp, fontWeight = fontWeight),
                        color = titleColor
                    )

                    // An empty subtitle skips this Text, so no bare "()" is shown. The inline
                    // subtitle has no padding of its own and sits right after the title's 10dp end
                    // padding.
                    if (subTitle.isNotEmpty())
                    {
                        Text(
                            text = "($subTitle)",
                            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
                            color = subTitleColor
                        )
                    }
                }
            }
            else {
                // In stacked mode the subtitle goes under the title, and both use the same 10dp
                // horizontal padding.
                Column(modifier = Modifier
                    .clickable {
                        onExpandClicked()
                    }
                    .width(0.dp)
                    .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {

                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = TextStyle(fontSize = 18.sp, fontWeight = fontWeight),
                        color = titleColor
                    )

                    if (subTitle.isNotEmpty())
                    {
                        Text(
                            text = subTitle,
                            modifier = Modifier.padding(horizontal = 10.dp),
                            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
                            color = subTitleColor
                        )
                    }
                }
            }

            // Passing filterIcon shows the icon even when showFilter is false.
            if (showFilter || filterIcon != null) {
                // A custom filter icon is drawn untinted
                val colorFilter = if (filterIcon != null) null else ColorFilter.tint(filterTint)
                // A custom icon takes priority and makes filterActive irrelevant. Otherwise
                // ic_filter_filled is used when filterActive is true and ic_filter when it is
                // false.
                val icon = if (filterIcon != null)
                {
                    painterResource(id = filterIcon)
                }
                else{

                    if (filterActive)
                    {
                        painterResource(id = DrawableResources.ic_filter_filled)
                    }
                    else{
                        painterResource(id = DrawableResources.ic_filter)
                    }
                }
                // clickable comes after size, so the touch target is exactly the 25dp icon.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // onFilterClicked is optional; when it is null, a tap on the icon is
                            // still taken but does nothing.
                            onFilterClicked?.invoke()
                        },
                    colorFilter = colorFilter
                )
            }
        }
    }
}
