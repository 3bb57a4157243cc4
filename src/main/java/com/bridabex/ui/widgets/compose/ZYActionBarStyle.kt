package com.bridabex.ui.widgets.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizing of ZYActionBar: the height of its row of left, centre and right content.
 */
class ZYActionBarStyle(val height: Dp) {
    companion object {
        /** The toolbar height of the app's dimens (toolbar_height, 48dp). */
        val Default = ZYActionBarStyle(48.dp)
    }
}
