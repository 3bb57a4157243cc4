/*
 * Wraps the Material3 Switch with colors taken from ZYTheme and passes the checked state, enabled
 * flag and callback straight through. Disabled tracks and the disabled unchecked border are built
 * by laying the theme color at 40% alpha over the MaterialTheme surface, which gives an opaque,
 * faded color.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import theme2.ZYTheme

@Composable
fun ZYSwitch(checked: Boolean, modifier: Modifier = Modifier, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
  val colors = ZYTheme.colors
  val primary: Color = colors.primary
  val onPrimary: Color = colors.onPrimary
  val surface: Color = colors.surface
  val uncheckedThumb: Color = colors.uncheckedThumb
  val outline: Color = colors.outline

  // A disabled thumb stays onPrimary whether it is checked or not, so in the disabled state only
  // the faded track and border show the difference.
  Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    enabled = enabled,
    modifier = modifier,
    colors = SwitchDefaults.colors(
      checkedThumbColor = onPrimary,
      checkedTrackColor = primary,
      uncheckedThumbColor = uncheckedThumb,
      uncheckedTrackColor = surface,
      uncheckedBorderColor = outline,
      disabledCheckedThumbColor = onPrimary,
      disabledCheckedTrackColor = primary.copy(alpha = 0.4f).compositeOver(MaterialTheme.colorScheme.surface),
      disabledUncheckedThumbColor = onPrimary,
      disabledUncheckedTrackColor = surface.copy(alpha = 0.4f).compositeOver(MaterialTheme.colorScheme.surface),
      disabledUncheckedBorderColor = outline.copy(alpha = 0.4f).compositeOver(MaterialTheme.colorScheme.surface),
    ),
  )
}
