/*
 * Builds a full-screen "more" panel for a recipe on mobile: a fixed toolbar with a cancel button,
 * a title and an optional sort icon, followed by a column of action buttons. Each button appears
 * only when its view model query holds. Each click is forwarded to a callback on the
 * LabelEventHandler, except the toolbar cancel, which calls the onCancelClicked lambda. The only
 * local state is a remembered boolean that the locked-shortcut button sets and the dialog's
 * dismiss callback clears, and it decides whether that dialog is composed.
 */
package com.bridabex.goops.composeUI.components.recipe.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.composeUI.components.OpsOutlinedButton
import com.bridabex.goops.composeUI.showLockedShortcutDialog
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.ui.widgets.compose.PrimaryButton
import com.bridabex.ui.widgets.compose.SecondaryButton
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.Locale

@Composable
fun RecipeMobileMoreUI(
    labellingViewModel: LabellingViewModel,
    recipeClickListener: LabelEventHandler,
    onCancelClicked: () -> Unit
) {
    // remember keeps this flag across recompositions but not after the panel leaves composition,
    // so a reopened panel starts with the dialog closed.
    val dialogOpen = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .background(
                color = colorResource(ColorResourceIds.dialog_background),
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toolbar is fixed at 50dp tall, and its three boxes each fill that height so their
        // contents can be centred vertically.
        Row(
            modifier = Modifier
                .background(color = colorResource(ColorResourceIds.recipe_dialog_top_toolbar_background))
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This box has no weight, so it takes only the width of its button. The two weighted
            // boxes after it share the rest in a 0.7 to 0.2 ratio: the title gets 7/9 of the
            // remaining width and the icon box 2/9.
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // back button
                DialogButton(
                    modifier = Modifier.wrapContentSize(),
                    text = LocalContext.current.getString(StringResources2.cancel),
                    true,
                    colorResource(ColorResourceIds.recipe_dialog_more_button_background),
                    colorResource(ColorResourceIds.recipe_dialog_more_button_background_pressed),
                    colorResource(ColorResourceIds.recipe_dialog_more_button_text),
                    textColor = 18.sp,
                    disabledTextColor = colorResource(ColorResourceIds.recipe_dialog_more_button_text_pressed),
                    clickedListener = {
                        onCancelClicked()
                    }
                )
            }
            // The weight decides this box's final width, so the zero width only keeps the box from
            // claiming space before the weights are applied.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(0.dp)
                    .weight(0.7f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The title is limited to one line so it cannot push the toolbar past its 50dp
                // height.
                Text(
                    text = LocalContext.current.getString(StringResources2.more),
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(
                            ColorResourceIds.recipe_dialog_more_button_text,
                        ),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The icon box keeps its 2/9 share even when empty, so the title stays in the same
            // place whether or not the sort icon shows.
            Box(
                modifier = Modifier
                    .weight(0.2f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The sort icon is composed only while pendingListState holds a non-null value.
                if ((labellingViewModel.pendingListState.value != null)) {
                    Image(
                        painter = painterResource(DrawableResources.ic_settings_timers),
                        contentDescription = null,
                        modifier = Modifier
                            .size(34.dp)
                            .clickable {
                                // Clicking the icon only forwards to onSortClicked and changes no
                                // state in this panel.
                                recipeClickListener.onSortClicked()
                            }
                    )
                }
            }
        }
        HorizontalDivider(
            color = Color.DarkGray
        )

        // The save button is shown while getIsReadyState returns true. Its third argument is true
        // only while saveErrorState holds null.
        AnimatedVisibility(
            visible = labellingViewModel.getIsReadyState()) {
            PrimaryButton(
                stringResource(StringResources2.save_shortcut),
                Modifier
                    .padding(
                        top = 30.dp
                    )
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(4.dp, 10.dp, 4.dp, 0.dp),
                labellingViewModel.saveErrorState.value == null) {
                // The click goes to the event handler's onCancelClicked, not to the
                // onCancelClicked parameter that the toolbar button calls.
                recipeClickListener.onCancelClicked()
            }
        }

        // This row and all its buttons are shown only when isDualLabel returns true. Inside it,
        // the two primary buttons each have their own visibility condition.
        AnimatedVisibility(
            visible = labellingViewModel.isDualLabel())
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
            ) {
                // The update button is shown while isLoading returns true, and clicking it calls
                // onEditClicked.
                AnimatedVisibility(labellingViewModel.isLoading()) {
                    PrimaryButton(
                        stringResource(StringResources2.update_shortcut),
                        Modifier
                            .weight(0.65f)
                            .wrapContentSize()
                            .padding(4.dp, 10.dp, 4.dp, 0.dp),
                        labellingViewModel.saveErrorState.value == null) {
                        recipeClickListener.onEditClicked()
                    }
                }

                // The rename button is shown while getIsSelectedState returns true, and clicking
                // it calls onRefresh.
                AnimatedVisibility(labellingViewModel.getIsSelectedState()) {
                    PrimaryButton(
                        stringResource(StringResources2.rename_shortcut),
                        Modifier
                            .weight(0.65f)
                            .wrapContentSize()
                            .padding(4.dp, 10.dp, 4.dp, 0.dp),
                        labellingViewModel.saveErrorState.value == null) {
                        recipeClickListener.onRefresh()
                    }
                }

                // Unlike the two buttons before it, the delete button has no visibility condition
                // of its own, so it shows whenever the dual-label row does. Its label is
                // uppercased with the device's default locale.
                OpsOutlinedButton(
                    Modifier
                        .weight(0.35f)
                        .wrapContentSize()
                        .padding(4.dp, 10.dp, 4.dp, 0.dp),
                    50.dp,
                    LocalContext.current.getString(StringResources2.delete_action)
                        .uppercase(Locale.getDefault()),
                    Color.Red,
                    Color.Transparent,
                    colorResource(AppResourceIds.light_gray2),
                    Color.Red,
                    0.5.dp,
                    true) {
                    // Clicking the delete button calls onExportClicked on the handler.
                    recipeClickListener.onExportClicked()
                }
            }
        }
        // The locked-shortcut button is shown when isCommissionRfid returns true. Clicking it does
        // not call the handler; it only opens the local dialog.
        AnimatedVisibility(labellingViewModel.isCommissionRfid()) {
            OpsOutlinedButton(
                Modifier
                    .weight(0.35f)
                    .wrapContentSize()
                    .padding(4.dp, 10.dp, 4.dp, 0.dp),
                50.dp,
                LocalContext.current.getString(StringResources2.locked_shortcut).uppercase(Locale.getDefault()),
                colorResource(AppResourceIds.light_gray2),
                Color.Transparent,
                colorResource(AppResourceIds.light_gray2),
                colorResource(AppResourceIds.light_gray2),
                0.5.dp,
                true) {
                setDialogOpen(dialogOpen, true)
            }
        }
        // Comparing with true keeps the button hidden unless the setting returns exactly true.
        if (true == AppSettings.shouldShowIngredients()) {
            SecondaryButton(
                stringResource(StringResources2.ingredients_allergens),
                Modifier
                    .padding(
                        top = 30.dp
                    )
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(10.dp, 10.dp, 10.dp, 0.dp)) {
                // Clicking the ingredients and allergens button calls onShareClicked.
                recipeClickListener.onShareClicked()
            }
        }
        // The let receiver is not used. The how-tos button appears only when the view model's
        // medias collection is not empty.
        labellingViewModel.let {
            if (labellingViewModel.medias.isNotEmpty()) {
                OpsOutlinedButton(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(4.dp, 10.dp, 4.dp, 0.dp),
                    50.dp,
                    LocalContext.current.getString(StringResources2.how_tos).uppercase(Locale.getDefault()),
                    colorResource(AppResourceIds.colorPrimary),
                    Color.Transparent,
                    colorResource(AppResourceIds.light_gray2),
                    Color.White,
                    0.5.dp,
                    true) {
                    // Clicking the how-tos button calls onHowTosClicked.
                    recipeClickListener.onHowTosClicked()
                }
            }
        }

        // The dialog is composed only while the flag is true. Its dismiss callback sets the flag
        // to false, which removes the dialog on the next recomposition.
        if (isDialogOpen(dialogOpen)) {
            showLockedShortcutDialog(onDismiss = { setDialogOpen(dialogOpen, false) })
        }
    }
}

/**
 * Reads the flag inside composition, so this panel recomposes whenever the flag changes.
 */
private fun isDialogOpen(dialogOpen: MutableState<Boolean>): Boolean {
    return dialogOpen.value
}

/**
 * Writes the flag. Both the locked-shortcut button and the dialog's dismiss callback go through
 * this helper, so they share one state object.
 */
private fun setDialogOpen(dialogOpen: MutableState<Boolean>, open: Boolean) {
    dialogOpen.value = open
}
