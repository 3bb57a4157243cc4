/*
 * Holds composable lambdas as static fields; the last one puts a sample action bar in a Column,
 * filling its left button, right button and content slots from three earlier fields. Most fields
 * emit nothing.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ActionBarComposables {
    /**
     * JvmField exposes each lambda as a plain static field instead of through a getter.
     */
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
    }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = {
    }

    @JvmField
    val lambda4: @Composable () -> Unit = {
    }

    @JvmField
    val lambda5: @Composable RowScope.() -> Unit = {
    }

    @JvmField
    val lambda6: @Composable RowScope.() -> Unit = {
    }

    @JvmField
    val lambda7: @Composable () -> Unit = {
    }

    /**
     * Left-slot Back text button whose click handler does nothing.
     */
    @JvmField
    val lambda8: @Composable RowScope.() -> Unit = {
        ZYActionBarText(text = "Back") { }
    }

    @JvmField
    val lambda9: @Composable RowScope.() -> Unit = {
        ZYActionBarText(text = "Done", false) { }
    }

    /**
     * Search bar fixed inactive with an empty query; every callback is a no-op.
     */
    @JvmField
    val lambda10: @Composable () -> Unit = {
        SearchBar(
                query = "",
                active = false,
                position = SearchBarPosition.UnderActionBar,
                onQueryChange = { },
                onActiveChange = { },
                onSearchClick = { },
                onBackClick = { },
                onCloseClick = { }
        )
    }

    @JvmField
    val lambda11: @Composable () -> Unit = {
        Column {
            // Reuses lambda8, lambda9 and lambda10 as slot content, so edits to them show up here.
            ZYActionBar(
                    title = "1110750911",
                    leftButton = lambda8,
                    rightButton = lambda9,
                    content = lambda10
            )
        }
    }
}
