/*
 * Holds composable lambdas for the diagnostics tool's title and refresh icon. Each lambda is
 * created once when the object initializes and handed out through a getter, so every call returns
 * the same lambda instance.
 */
package com.bridabex.support.ui.diagnostics

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import diagnostics.flow.ResourceIds
import diagnostics.flow.StringResources

object DiagnosticsToolComposables {

    // Title limited to 60% of the screen width
    private val toolTitleLambda: @Composable () -> Unit = {
        TitleText(
            stringResource(StringResources.support_diagnostics_tool_title),
            Modifier.widthIn(max = LocalConfiguration.current.screenWidthDp.dp * 0.6f)
        )
    }

    /**
     * Draws the refresh icon at 24dp inside 4dp padding; padding is applied before size, so the
     * icon occupies 32dp in each dimension.
     */
    private val refreshLambda: @Composable () -> Unit = {
        Icon(
            painterResource(ResourceIds.support_refresh),
            contentDescription = "refresh",
            modifier = Modifier.padding(4.dp)
                .size(24.dp)
        )
    }

    /**
     * Renders the same refresh icon, with the same description and sizing, as refreshLambda.
     */
    private val refreshLambda2: @Composable () -> Unit = {
        Icon(
            painterResource(ResourceIds.support_refresh),
            contentDescription = "refresh",
            modifier = Modifier.padding(4.dp)
                .size(24.dp)
        )
    }

    /**
     * The returned title lambda reads its width cap from LocalConfiguration each time it composes,
     * so a 400dp-wide screen limits the title to 240dp.
     */
    fun getToolTitleLambda(): @Composable () -> Unit { return toolTitleLambda }

    fun getRefreshLambda(): @Composable () -> Unit { return refreshLambda }

    fun getRefreshLambda2(): @Composable () -> Unit { return refreshLambda2 }
}
