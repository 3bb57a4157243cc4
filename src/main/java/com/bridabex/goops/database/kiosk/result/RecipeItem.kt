/*
 * Base for selectable recipe entries, holding Compose state for a float selection; changing the
 * selection also raises the focus flag.
 */
package com.bridabex.goops.database.kiosk.result

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

sealed class RecipeItem() {
    val selectionUI: MutableState<Float> = mutableFloatStateOf(0.0f)
    val hasUIFocus = mutableStateOf(false)
    var selection : Float
        get() = selectionUI.value
        set(value) {
            // Writing an equal value is ignored, so focus is set only on a real change.
            if (selectionUI.value != value) {
                selectionUI.value = value
                hasUIFocus.value = true
            }
        }
}
