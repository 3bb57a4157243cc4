/*
 * Renders one settings row: a title, an optional right-aligned subtitle, an optional chevron and,
 * for a ToggleOption, a switch. Colors arrive as resource ids and are resolved through
 * colorResource. A tap on the row and a switch change both report the same item through onClick,
 * so callers handle either action in one callback.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.settings.layout.SettingsOption.ToggleOption
import com.bridabex.ui.widgets.compose.ZYSwitch

/**
 * textColor and secondaryTextColor are color resource ids, not color values; onClick defaults to
 * doing nothing.
 */
@Composable
fun SettingsDetails(
  item: SettingsOption,
  textColor: Int = ColorIds.black,
  secondaryTextColor: Int = ColorIds.black,
  showRightChevron: Boolean = false,
  onClick: (SettingsOption) -> Unit = {}
) {
  Surface(
    modifier = Modifier
      .clickable { onClick(item) },
  ) {
    // Padding comes before heightIn, so the 40dp minimum applies inside the 4dp vertical padding,
    // making the row at least 48dp tall.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(Color.White)
        .padding(vertical = 4.dp)
        .heightIn(min = 40.dp),
      verticalArrangement = Arrangement.Center,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Title and subtitle split the width left after the chevron and switch by weight. With a
        // subtitle, the title gets 1.5/2.9, about 52%; without one, the title takes it all. Top
        // alignment keeps the title in place beside a taller subtitle.
        Text(
          modifier = Modifier.weight(1.5f).wrapContentHeight().padding(top = 12.dp, end = 8.dp, bottom = 12.dp).align(Alignment.Top),
          text = item.title,
          color = colorResource(textColor),
          style = TextStyle(fontSize = 15.sp, letterSpacing = 0.1.em)
        )
        item.subtitle?.let {
          Text(
            modifier = Modifier.weight(1.4f).wrapContentHeight().padding(top = 12.dp, end = 3.dp, bottom = 12.dp),
            text = it,
            color = colorResource(secondaryTextColor),
            textAlign = TextAlign.End,
            style = TextStyle(fontSize = 13.sp, letterSpacing = 0.1.em, lineHeight = 21.sp)
          )
        }
        if (showRightChevron) {
          // contentDescription is null, so accessibility services treat the chevron as decoration.
          Image(
            painter = painterResource(DrawableResources.ic_chevron_right_black_24dp),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(Color.LightGray)
          )
        }
        if (item is ToggleOption) {
          // Local state is seeded once from item.checked and is what makes the switch redraw when
          // toggled.
          val checked = remember { mutableStateOf(item.checked) }
          // item.checked is set on the item itself before onClick runs, so the callback reads the
          // new value.
          ZYSwitch(checked = checked.value, onCheckedChange = {
            item.checked = it
            checked.value = it
            onClick(item)
          })
        }
      }
    }
  }
}
