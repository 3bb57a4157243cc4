package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R

// Content of the toolbar's close text button.
internal val ToolbarCloseIconLambda: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.close),
        color = colorResource(
            R.color.toolbar_buttons_and_text_color
        ),
        fontSize = (16).sp
    )
}
