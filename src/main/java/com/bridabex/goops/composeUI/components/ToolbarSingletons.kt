/*
 * Gives the toolbar shared content for its close and back buttons: the close label comes through a
 * getter, and the left-arrow icon is drawn directly.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.bridabex.goops.R

/**
 * Only the close-label lambda is stored here; the back icon is a plain composable function.
 */
internal object ToolbarSingletons {
    private var lambda1: @Composable RowScope.() -> Unit = ToolbarCloseIconLambda

    /**
     * The returned lambda has a RowScope receiver, so it can only be invoked inside a row, such as
     * a button's content slot.
     */
    fun getLambda1(): @Composable RowScope.() -> Unit = lambda1

    // Content of the toolbar's back button: the left arrow in the toolbar's button colour.
    @Composable
    fun backChevronIcon() = Icon(
        painterResource(R.drawable.arrow_left),
        contentDescription = null,
        tint = colorResource(R.color.toolbar_buttons_and_text_color)
    )
}
