/*
 * Shows a tablet dialog where the user fills in or edits a list of pricing manual-input items and
 * then submits them. The composable keeps its own copy of the items in Compose state, and it draws
 * each item with a text, number, date or list editor chosen by the item's type. Every edit
 * replaces that list with a new one. That change restarts an effect that counts the required items
 * still empty, and the count decides whether the print button is enabled. Print passes the current
 * list to onSaveClicked, and both dismissing the dialog and tapping the title's cancel text call
 * onCancelClicked.
 */
package com.bridabex.goops.pricing.layout.manualInput

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.compose.components.drawLongPressButton
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme

@Composable
fun PricingManualInputTablet(
    initialItems: List<PricingManualInputItem>,
    onCancelClicked: () -> Unit,
    onSaveClicked: (List<PricingManualInputItem>) -> Unit) {

    val scrollState = rememberScrollState()

    // Seeded from initialItems only on first composition, because remember has no key, so a later
    // different initialItems is ignored while this dialog stays composed. Edits always assign a
    // fresh list built with toMutableList and copy rather than mutating in place, because writing
    // a new value is what notifies Compose and restarts the effect keyed on this list.
    val items1 = remember { mutableStateOf(initialItems) }
    // Starts false, so print stays disabled on the first frame until the effect below has counted,
    // even when nothing is required.
    val allFieldsFilled = remember { mutableStateOf(false) }

    //check all required fields filled
    LaunchedEffect(items1.value) {
        // Counts required items whose value is null, empty or whitespace-only. Optional items
        // never count. For example, with two required items holding "12" and "  " the count is 1,
        // so the button stays disabled.
        var emptyCount1 = 0
        items1.value.forEach {
            if (it.required && it.value.isNullOrBlank()) {
                emptyCount1 += 1
            }
        }
        // Zero empty required fields enables print, which also holds for an empty item list.
        allFieldsFilled.value = emptyCount1 == 0
    }

    mainTheme(
        content = {

            Dialog(
                onDismissRequest = {
                    onCancelClicked.invoke()
                }
            ){

                // The dialog body is 90% of the available width with rounded corners. The title
                // and content columns both use weight 1f, so they split equally the height left
                // after the unweighted button row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            colorResource(
                                ColorResourceIds.prepping_settings_background
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){

                    //TITLE
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start){

                        //render title layout
                        TitleLayout(
                            onCancelClicked = onCancelClicked)
                    }

                    //CONTENT
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                color = Color.White
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start){

                        // Rows are built by index. Each editor's callbacks capture that index and
                        // the item read in this composition, and they write a copy of that item
                        // back into the same position.
                        LazyColumn{
                            items(count = items1.value.size){ index ->
                                val item = items1.value[index]
                                // Type strings are matched against the InputType values in turn.
                                // Any type that matches none of them falls through to the plain
                                // text editor at the end.
                                if(item.type == InputType.TEXT.value){
                                    // Free text: typing stores the new string, and clear stores
                                    // "", which the required check treats as empty.
                                    RenderTextItem(
                                        id = item.itemId,
                                        title = item.title,
                                        isTitleRequired = item.required,
                                        existingValue = item.value,
                                        onValueChange = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = it
                                            )
                                            items1.value = listItems
                                        },
                                        onClearClicked = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = ""
                                            )
                                            items1.value = listItems
                                        })
                                }else if(item.type == InputType.NUMBER.value){
                                    // Numeric text: the pattern accepts only digits with at most
                                    // one dot. For example, "12.5", "12.", ".5" and "" match,
                                    // while "-1" and "1.2.3" do not.
                                    RenderTextItem(
                                        id = item.itemId,
                                        title = item.title,
                                        isTitleRequired = item.required,
                                        existingValue = item.value,
                                        isValidationRequired = true,
                                        validationRegex = "^[0-9]*(\\.[0-9]*)?\$",
                                        onValueChange = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = it
                                            )
                                            items1.value = listItems
                                        },
                                        onClearClicked = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = ""
                                            )
                                            items1.value = listItems
                                        })
                                } else if(item.type == InputType.DATE.value){
                                    // A null value is shown as "". Picking a date stores the
                                    // returned string, and delete stores "", so a required date
                                    // then counts as empty again.
                                    PricingManualInputDateItem(
                                        title = item.title,
                                        required = item.required,
                                        format = item.format,
                                        value = item.value ?: "",
                                        onDateSelected = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = it
                                            )
                                            items1.value = listItems
                                        }, onDeleteButtonTapped = {
                                                val listItems = items1.value.toMutableList()
                                                listItems[index] = item.copy(
                                                    value = ""
                                                )
                                                items1.value = listItems
                                        })
                                } else if(item.type == InputType.LIST.value){
                                    // With null or empty options nothing is drawn for this row.
                                    // The required check still sees the item, so a required list
                                    // item without options keeps print disabled.
                                    if(item.options != null && item.options.isNotEmpty()) {
                                        // Selecting an option stores its optionKey as the value.
                                        // Clear stores null rather than "", and the required check
                                        // counts both as empty.
                                        PricingManualInputListItem(
                                            title = item.title,
                                            selectedKey = item.value,
                                            items = item.options,
                                            onItemSelect = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = it.optionKey
                                            )
                                            items1.value = listItems
                                        },
                                            onClearClicked = {
                                                val listItems = items1.value.toMutableList()
                                                listItems[index] = item.copy(
                                                    value = null
                                                )
                                                items1.value = listItems
                                            }
                                        )
                                    }
                                }else{
                                    // Fallback for unrecognised types, behaving the same as the
                                    // TEXT branch without validation.
                                    RenderTextItem(
                                        id = item.itemId,
                                        title = item.title,
                                        isTitleRequired = item.required,
                                        existingValue = item.value,
                                        onValueChange = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = it
                                            )
                                            items1.value = listItems
                                        },
                                        onClearClicked = {
                                            val listItems = items1.value.toMutableList()
                                            listItems[index] = item.copy(
                                                value = ""
                                            )
                                            items1.value = listItems
                                        })
                                }
                            }
                        }
                    }

                    //BUTTONS
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color.White
                            )
                            .padding(start = 80.dp, top = 0.dp, end = 80.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {

                        // The button label is read from the print string resource through the
                        // current Android context.
                        val title = LocalContext.current.getString(
                            com.bridabex.goops.StringResources2.print)

                        // The button fills the row between the 80dp side paddings. It is enabled
                        // only when allFieldsFilled is true, a click hands the current edited list
                        // to onSaveClicked, and a long press does nothing.
                        drawLongPressButton(
                            modifier = Modifier
                                .weight(1f)
                                .height(50.dp),
                            buttonModifier = Modifier.padding(8.dp),
                            text = title,
                            textColor = Color.White,
                            pressedTextColor = Color.White,
                            iconTint = Color.White,
                            disabledTextColor = Color.White.copy(alpha = 0.51f),
                            containerColor = colorResource(
                                ColorIds.colorPrimary
                            ),
                            pressedColor = colorResource(
                                ColorIds.colorPrimaryLight
                            ),
                            // Disabled, the button shows colorPrimary at half opacity.
                            enabled = allFieldsFilled.value,
                            clickedListener = {
                                onSaveClicked.invoke(items1.value)
                            },
                            longClickedListener = {}
                        )
                    }
                }
            }
        })
}

/**
 * Three equal-weight boxes form the header: cancel text on the left, the title in the middle and
 * an empty box on the right. The empty box balances the cancel box so that the title sits in the
 * centre of the row. The cancel text uses indication null, so a tap shows no ripple, and it calls
 * the same onCancelClicked as dismissing the dialog.
 */
@Composable
private fun TitleLayout(
    onCancelClicked: () -> Unit){

    //interaction source
    val cancelInteractionSource = remember { MutableInteractionSource() }

    //UI
    Row(
        modifier = Modifier
            .background(
                colorResource(
                    ColorIds.light_gray1
                )
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        //BUTTON: CANCEL
        Box(
            Modifier
                .weight(1f)
                .padding(19.dp),
        ) {
            //text cancel
            Text(
                text = stringResource(
                    com.bridabex.goops.StringResources2.cancel),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = cancelInteractionSource,
                        indication = null,
                        onClick = {
                            onCancelClicked.invoke()
                        }
                    ),
                color = colorResource(
                    ColorIds.colorPrimary
                ),
                style = TextStyle(
                    fontSize = 17.sp
                )
            )
        }

        //TITLE
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            // The header text is centred within the middle box, bold at 17sp, and fixed as a
            // literal string instead of being read from resources.
            Text(
                text = "Manual Input",
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.Black,
                style = TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 17.sp
                )
            )
        }

        //PAD
        Box(
            Modifier
                .weight(1f)
                .padding(10.dp)) { }
    }
}
