/*
 * Builds the horizontal action bar of the tablet recipe screen, a row of buttons whose visibility
 * comes from queries on LabellingViewModel and whose clicks go to the LabelEventHandler or the
 * ScaleChangeListener. The panel keeps one piece of local state: a remembered flag that the Locked
 * button sets and the locked-shortcut dialog's callback clears. Save and Update share one enable
 * rule, driven by saveErrorState. Delete is hidden whenever Update is available, so the two never
 * appear together. The How-tos button and the timer icon use plain conditions, so they appear
 * without the AnimatedVisibility transition.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.R
import com.bridabex.goops.composeUI.showLockedShortcutDialog
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.composeUI.components.NTEPButton
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.scale.entities.ScaleWeightValues

import listeners.ScaleChangeListener
import theme.R as ThemeR

/**
 * Holds no state of its own apart from the locked-dialog flag. Every visibility and enable
 * decision is made again from the view model on each composition, so the caller only needs to
 * supply the current listeners and scale values.
 */
@Composable
fun RecipeTabletButtonsPanel(
    labellingViewModel: LabellingViewModel,
    scaleWeightValues: ScaleWeightValues,
    scaleChangeListener: ScaleChangeListener?,
    recipeClickListener: LabelEventHandler
) {
    // Survives recomposition through remember, but it resets if the panel leaves the composition.
    // True means the locked-shortcut dialog is requested below.
    var showLockedText by remember { mutableStateOf(false) }
    // spacedBy(0.dp) packs the buttons edge to edge, and CenterHorizontally centres the whole
    // group when the row is wider than its content.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        modifier = Modifier
            .background(color = colorResource(R.color.recipe_dialog_top_toolbar_background))
    ) {
        // The comparison with true also hides the button when there is no selected item, because a
        // null item gives a null flag.
        AnimatedVisibility(labellingViewModel.getSelectedItem()?.variableWeightProduct == true) {
                // The click passes the connected scale, which may be null. If scaleChangeListener
                // is null the click does nothing.
                NTEPButton(
                    modifier = Modifier
                        .width(170.dp)
                        .wrapContentHeight()
                        .padding(6.dp),
                    androidx.compose.material3.ButtonDefaults.ContentPadding,
                    enabled = true,
                    onScaleInfoClicked = {
                        scaleChangeListener?.onScaleChanged(scaleWeightValues.connectedScaleWithProperties?.scale)
                    },
                )
        }

        // Shown only when the view model reports that saving is possible. Being visible does not
        // make the button clickable; that depends on the error check below.
        AnimatedVisibility(labellingViewModel.canSave()) {
                // Save stays enabled only while nothing blocks it
                var actEnabled = true

                // Any non-null save error disables Save. For example, a pending error value gives
                // actEnabled = false, so the button is shown but inert.
                labellingViewModel.saveErrorState.value.let {
                    if (it != null) {
                        actEnabled = false
                    }
                }
                // The disabledColor argument follows actEnabled as well: colorPrimary while
                // enabled, and app_button_disabled while a save error is present.
                DialogButton(
                    clickedListener = {
                        recipeClickListener.onSaveClicked()
                    },
                    modifier = Modifier,
                    text = LocalContext.current.getString(R.string.save_shortcut),
                    enabled = actEnabled,
                    color = colorResource(R.color.recipe_dialog_button_background),
                    disabledColor = if (actEnabled) colorResource(ThemeR.color.colorPrimary) else colorResource(R.color.app_button_disabled),
                    pressedColor = colorResource(R.color.recipe_dialog_button_background_pressed),
                    disabledTextColor = colorResource(R.color.recipe_dialog_button_background_text_pressed),
                    textColor = 20.sp
                )
        }

        // Update uses the same rule as Save, so one save error disables both buttons at once.
        AnimatedVisibility(labellingViewModel.canUpdate()) {
                var actEnabled = true

                // Reads the same saveErrorState as the Save button, not a separate update error.
                labellingViewModel.saveErrorState.value.let {
                    if (it != null) {
                        actEnabled = false
                    }
                }
                DialogButton(
                    clickedListener = {
                        recipeClickListener.onUpdateClicked()
                    },
                    modifier = Modifier,
                    text = LocalContext.current.getString(R.string.update_shortcut),
                    enabled = actEnabled,
                    color = colorResource(R.color.recipe_dialog_button_background),
                    disabledColor = if (actEnabled) colorResource(ThemeR.color.colorPrimary) else colorResource(R.color.app_button_disabled),
                    pressedColor = colorResource(R.color.recipe_dialog_button_background_pressed),
                    disabledTextColor = colorResource(R.color.recipe_dialog_button_background_text_pressed),
                    textColor = 20.sp,
                )
        }
        // The !canUpdate() term keeps Delete out of the row whenever Update is visible. For
        // example, canDelete true and canUpdate true shows only Update.
        AnimatedVisibility(labellingViewModel.canDelete() && !labellingViewModel.canUpdate()) {
                // Always enabled. No error state gates deletion here.
                DialogButton(
                    clickedListener = {
                        recipeClickListener.onDeleteClicked()
                    },
                    modifier = Modifier,
                    text = LocalContext.current.getString(R.string.delete_shortcut),
                    enabled = true,
                    color = colorResource(R.color.recipe_dialog_button_background),
                    disabledColor = colorResource(ThemeR.color.colorPrimary),
                    pressedColor = colorResource(R.color.recipe_dialog_button_background_pressed),
                    disabledTextColor = colorResource(R.color.recipe_dialog_button_background_text_pressed),
                    textColor = 20.sp
                )
        }

        // The Locked button does not call the event handler. It only raises the local flag, which
        // triggers the dialog further down.
        AnimatedVisibility(labellingViewModel.isLocked()) {
            val context = LocalContext.current
            DialogButton(
                clickedListener = {
                    showLockedText = true
                },
                modifier = Modifier,
                text = LocalContext.current.getString(R.string.locked_shortcut),
                enabled = true,
                color = colorResource(R.color.recipe_dialog_button_background),
                disabledColor = colorResource(ThemeR.color.colorPrimary),
                pressedColor = colorResource(R.color.recipe_dialog_button_background_pressed),
                disabledTextColor = colorResource(R.color.recipe_dialog_button_background_text_pressed),
                textColor = 20.sp
            )
        }

        // Not wrapped in AnimatedVisibility, so the How-tos button appears and vanishes at once as
        // the medias list changes.
        if (labellingViewModel.medias.isNotEmpty()) {
            DialogButton(
                clickedListener = {
                    recipeClickListener.onHowTosClicked()
                },
                modifier = Modifier,
                text = LocalContext.current.getString(R.string.how_tos),
                enabled = true,
                color = colorResource(R.color.recipe_dialog_button_background),
                disabledColor = colorResource(ThemeR.color.colorPrimary),
                pressedColor = colorResource(R.color.recipe_dialog_button_background_pressed),
                disabledTextColor = colorResource(R.color.recipe_dialog_button_background_text_pressed),
                textColor = 20.sp
            )
        }


        // While the flag stays true the dialog call is made on every recomposition. The lambda
        // passed in resets the flag, which removes the call on the next composition.
        if (showLockedText) {
            showLockedShortcutDialog {
                showLockedText = false
            }
        }


        // The timer icon is shown only while pendingListState holds a non-null value.
        if (labellingViewModel.pendingListState.value != null) {
            // The contentDescription reuses the start_timer string, so accessibility services
            // announce the icon's action.
            Image(
                painter = painterResource(id = R.drawable.ic_settings_timers),
                contentDescription = LocalContext.current.getString(R.string.start_timer),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(4.dp)
                    .size(34.dp)
                    .clickable {
                        // The clickable modifier sits after padding and size, so only the 34dp
                        // icon area responds to taps.
                        recipeClickListener.onStartTimerClicked()
                    }
            )
        }
    }
}
