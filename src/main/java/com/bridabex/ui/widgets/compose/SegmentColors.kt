package com.bridabex.ui.widgets.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.resources2.AttrIds
import theme.getThemeColor

/**
 * Colours of [ZYSegmentedButton]: the row's border and track, and each segment's container and
 * content, enabled or not.
 */
data class SegmentColors(
    val enabledBorder: Color,
    val disabledBorder: Color,
    val enabledContainer: Color,
    val disabledContainer: Color,
    val selectedEnabledContainer: Color,
    val selectedDisabledContainer: Color,
    val enabledContent: Color,
    val disabledContent: Color,
    val selectedEnabledContent: Color,
    val selectedDisabledContent: Color,
)

/**
 * Default [SegmentColors], read from the segmented button attributes of the current theme; the
 * disabled colours are the enabled ones at half alpha, as the buttons draw them.
 */
object EntryProvider {
    @Composable
    fun colors(): SegmentColors {
        val context = LocalContext.current
        val border = Color(context.getThemeColor(AttrIds.commonSegmentedButtonBorderColor))
        val track = Color(context.getThemeColor(AttrIds.commonSegmentedButtonTrackContainerColor))
        val selectedContainer = Color(context.getThemeColor(AttrIds.commonSegmentedButtonSelectedContainerColor))
        val content = Color(context.getThemeColor(AttrIds.commonSegmentedButtonContentColor))
        val selectedContent = Color(context.getThemeColor(AttrIds.commonSegmentedButtonSelectedContentColor))
        return SegmentColors(
            enabledBorder = border,
            disabledBorder = border.copy(alpha = 0.5f),
            enabledContainer = track,
            disabledContainer = track.copy(alpha = 0.5f),
            selectedEnabledContainer = selectedContainer,
            selectedDisabledContainer = selectedContainer.copy(alpha = 0.5f),
            enabledContent = content,
            disabledContent = content.copy(alpha = 0.5f),
            selectedEnabledContent = selectedContent,
            selectedDisabledContent = selectedContent.copy(alpha = 0.5f),
        )
    }
}
