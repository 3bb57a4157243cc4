package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import listeners.ScaleChangeListener
import scale.ScaleViewModel
import app.compose.components.RecipeRollListener
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

@Composable
fun RecipeRollView(labellingViewModel: LabellingViewModel,
                   rollEventListener: RecipeItemListener,
                   scaleViewModel: ScaleViewModel,
                   recipeRollListener: RecipeRollListener,
                   scaleChangeListener: ScaleChangeListener?,
                   recipeClickListener: LabelEventHandler){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // getSelectedIndex() is the index into getRolls(), so it must lie within that result or
        // the lookup below throws.
        val selectedRoll = labellingViewModel.getSelectedIndex()
        // weight(1f) sizes the Box to the Column's remaining height rather than to the tree's own
        // height.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)){
            val recipeRoll = labellingViewModel.getRolls()[selectedRoll]
            RecipeTreeView(
                labellingViewModel.isRollSelected(), labellingViewModel, recipeRollListener, scaleViewModel, recipeClickListener, scaleChangeListener, rollEventListener, recipeRoll
            )
        }
    }
}
