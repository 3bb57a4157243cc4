/*
 * Draws a pill-shaped row of equally wide, selectable segments and marks one of them as chosen.
 * The outer Row paints the shared background and border. Each segment gets a Surface whose corner
 * shape depends on its position, so only the outer ends are rounded, and a thin divider follows
 * every segment except the last. Colors come from the given SegmentColors, picked by the enabled
 * flag and by whether a segment equals selectedSegment. A click only reports the tapped segment
 * through onSegmentSelected, so the caller must pass the new selection back in.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme2.ZYTheme

/**
 * The int argument is a percent of the shape's size, so the ends stay fully round whatever height
 * the row gets.
 */
private val BACKGROUND_SHAPE = RoundedCornerShape(100)

/**
 * Shows a single line only: longer labels are cut with an ellipsis instead of wrapping and making
 * the segment taller.
 */
@Composable
fun SegmentText(text: String): Unit = Text(
  text = text,
  maxLines = 1,
  softWrap = false,
  overflow = TextOverflow.Ellipsis,
)

@Composable
fun <T : Any> ZYSegmentedButton(
  segments: List<T>,
  selectedSegment: T,
  onSegmentSelected: (T) -> Unit,
  modifier: Modifier = Modifier,
  colors: SegmentColors = EntryProvider.colors(),
  enabled: Boolean = true,
  content: @Composable (T) -> Unit,
) {
  // The outer border and the dividers both use this color, so they change together when the row is
  // disabled.
  val enabledBorder = if (enabled) colors.enabledBorder else colors.disabledBorder
  val enabledBackground = if (enabled) colors.enabledContainer else colors.disabledContainer

  // IntrinsicSize.Max makes the row as tall as its tallest segment. This lets each segment's and
  // divider's fillMaxHeight match that height instead of stretching to the incoming constraints.
  Row(
    modifier = modifier
      .height(IntrinsicSize.Max)
      .defaultMinSize(minHeight = ZYTheme.dimens.primaryButtonHeight)
      .background(color = enabledBackground, shape = BACKGROUND_SHAPE)
      .border(width = ZYTheme.dimens.secondaryButtonBorderStroke, color = enabledBorder, shape = BACKGROUND_SHAPE),
    horizontalArrangement = Arrangement.spacedBy(0.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Selection is decided by equality, so any segment equal to selectedSegment is shown as
    // active, and with duplicates several segments can light up.
    segments.forEachIndexed { index, segment ->
      val isActive = selectedSegment == segment

      // Right now there are three shapes in this segment (depending if there are three items):
      // far left, middle, and far right.
      val shape = if (segments.size >= 2) {
        // With two segments, index 0 keeps its rounded start and index 1, being last, keeps its
        // rounded end, so no square middle piece is drawn.
        if (index == 0) {
          BACKGROUND_SHAPE.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))
        } else if (index == segments.size - 1) {
          BACKGROUND_SHAPE.copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
        } else {
          RoundedCornerShape(0.dp)
        }
      } else {
        // A single segment takes the full pill shape of the background.
        BACKGROUND_SHAPE
      }

      // No minimum touch target, so the segments keep the row's height.
      CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // weight(1f) gives every segment an equal share of the row's width.
        Surface(
          modifier = Modifier
            .weight(1f).fillMaxHeight(),
          shape = shape,
          color = when {
            // Unselected segments are transparent so the row background shows through, and only
            // the active one gets its own container color.
            enabled -> when {
              isActive -> colors.selectedEnabledContainer
              else -> Color.Transparent
            }

            else -> when {
              isActive -> colors.selectedDisabledContainer
              else -> Color.Transparent
            }
          },
          contentColor = when {
            enabled -> when {
              isActive -> colors.selectedEnabledContent
              else -> colors.enabledContent
            }

            else -> when {
              isActive -> colors.selectedDisabledContent
              else -> colors.disabledContent
            }
          },
          tonalElevation = 0.dp,
          shadowElevation = 0.dp,
          enabled = enabled,
          onClick = { onSegmentSelected(segment) },
        ) {
          ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            Row(
              Modifier.padding(PaddingValues(horizontal = 8.dp)),
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.CenterVertically,
            ) {
              // The caller decides what each segment shows, for example a SegmentText label.
              content(segment)
            }
          }
        }
      }
      // With n segments, n-1 one-dp dividers are drawn between neighbors in the border color.
      if (index < segments.size - 1) {
        Spacer(Modifier.fillMaxHeight().width(1.dp).background(enabledBorder))
      }
    }
  }
}
