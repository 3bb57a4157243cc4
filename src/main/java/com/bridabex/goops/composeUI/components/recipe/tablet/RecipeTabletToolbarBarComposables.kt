/*
 * Keeps one composable lambda that draws a 24 dp edit icon and hands it out through
 * getToolbarBarLambda. The icon is tinted with the labeling shortcut icon colour and uses the
 * rename-shortcut string as its content description. Because the lambda is created once when the
 * object initialises, every caller shares that same instance.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2

object RecipeTabletToolbarBarComposables {

    // Edit icon shown in the tablet recipe toolbar
    private val lambda1: @Composable (() -> Unit) =  {
        val context = LocalContext.current

        Icon(
            painter = painterResource(DrawableResources.ic_edit),
            contentDescription = context.getString(StringResources2.rename_shortcut),
            modifier = Modifier
                .size(24.dp)
                .height(24.dp),
            tint = colorResource(id = ColorResourceIds.labeling_edit_shortcut_name_icon_color)
        )
    }

    /**
     * Returns the stored lambda itself rather than building a new one, so repeated calls give the
     * same reference.
     */
    fun getToolbarBarLambda(): @Composable () -> Unit {
        return lambda1
    }
}
