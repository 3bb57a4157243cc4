/*
 * Builds the mobile recipe screen: while printing is enabled it shows a scaffold with a toolbar, a
 * recipe roll view and a print row, and it composes a printing progress view and a fading "more"
 * panel next to it. One remembered `expanded` flag links the toolbar's more button to that panel.
 * The toolbar's more button sets it to true, and the panel's cancel sets it to false. Every child
 * gets the same view models and listeners, passed straight through.
 */
package com.bridabex.goops.composeUI.components.recipe.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.compose.components.RecipeRollListener
import scale.ScaleViewModel
import listeners.ScaleChangeListener
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.composeUI.components.recipe.components.PrintingProgressView
import com.bridabex.goops.composeUI.components.recipe.components.RecipeItemListener
import com.bridabex.goops.composeUI.components.recipe.components.RecipeRollView
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

/**
 * Only RecipeMobilePrintRow receives index, and the nullable title goes to the toolbar unchanged.
 */
@Composable
fun RecipeMobileUI(
    title: String? = null,
    labellingViewModel: LabellingViewModel,
    index: Int,
    scaleViewModel: ScaleViewModel,
    recipeRollListener: RecipeRollListener,
    rollEventListener: RecipeItemListener,
    scaleChangeListener: ScaleChangeListener?,
    recipeClickListener: LabelEventHandler
) {
    // Remembered so the panel's open or closed state survives recomposition; it starts false, so
    // the more panel is hidden on first composition.
    var expanded = remember { mutableStateOf(false) }
    // The scaffold is composed only while isPrintEnabled() returns true when this recomposes; no
    // enter or exit transitions are given, so the defaults apply.
    AnimatedVisibility(
        visible = labellingViewModel.isPrintEnabled(),
    ) {
        // The scaffold hands innerPadding to the content, and applying it keeps the roll view from
        // being drawn under the top bar.
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier
                        .background(colorResource(ColorResourceIds.recipe_dialog_background))
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The toolbar has a fixed height of 50dp. Its Cancel closes the screen.
                    RecipeMobileToolbarBar(Modifier
                        .background(colorResource(ColorResourceIds.recipe_dialog_top_toolbar_background))
                        .height(50.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        title,
                        labellingViewModel,
                        onCancelClicked = {
                            recipeClickListener.onCloseClicked()
                        },
                        onMoreClicked = {
                            expanded.value = true
                        })
                }
            }, content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(colorResource(ColorResourceIds.dialog_background))
                ) {
                    // weight(1f) makes this box take the height left over after the print row is
                    // measured, so a tall roll view cannot push the print row off the bottom.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        // The roll view gets both view models and all four listeners, including
                        // the nullable scale listener.
                        RecipeRollView(
                            labellingViewModel,
                            rollEventListener, scaleViewModel, recipeRollListener, scaleChangeListener, recipeClickListener
                        )
                    }
                    // Sized to its content with 10dp below, and placed last in the column so it
                    // sits at the bottom under the roll.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        RecipeMobilePrintRow(
                            recipeClickListener, scaleViewModel, index, labellingViewModel
                        )
                    }
                }
            })
        
    }

    // Placed outside the AnimatedVisibility, so it stays composed even when printing is disabled;
    // it receives the printing, enabled and dirty flags each time this recomposes.
    PrintingProgressView(
        labellingViewModel.isPrinting(),
        labellingViewModel.isPrintEnabled(),
        labellingViewModel.getIsDirtyState()
    )


    // Fades in and out with the expanded flag that the toolbar's more button sets.
    AnimatedVisibility(
        visible = expanded.value, enter = fadeIn(), exit = fadeOut()
    ) {
        // The panel's cancel resets expanded to false, which hides it until more is clicked again.
        RecipeMobileMoreUI(
            labellingViewModel, recipeClickListener, onCancelClicked = {
                expanded.value = false
            }
        )
    }
}
