/*
 * Supplies the fixed button content for Alert: an ok label in the primary colour for the confirm
 * button, and an empty lambda for the dismiss slot.
 */
package com.bridabex.goops.composeUI

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.bridabex.goops.R

/**
 * Holding the lambdas as object properties lets Alert pass the same instances on every
 * recomposition.
 */
internal object SharedComponentsSingletons {
    // Content of the alert's confirm button
    val lambda1: @Composable RowScope.() -> Unit = {
        val colorValue = colorResource(id = R.color.colorPrimary)
        Text(
            stringResource(R.string.ok),
            color = colorValue
        )
    }

    // Empty dismiss button of the alert
    val lambda2: @Composable () -> Unit = {}
}
