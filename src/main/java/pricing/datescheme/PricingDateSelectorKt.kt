/*
 * Builds a pricing date scheme picker as a rounded sheet: a title row above a column of scheme
 * options supplied by the view model. Picking an option writes it into the view model through
 * setState. When hideButtons is true, the Cancel and Done texts are not drawn, so each pick also
 * calls onSaveClicked at once. When hideButtons is false, saving waits until Done is tapped.
 */
package pricing.datescheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.PricingDateSchemeViewModel
import com.bridabex.goops.StringResources2
import app.resources.ColorIds
import app.pricing2.PricingMode

@Composable
fun PricingDateSelectorMobile(onCancelClicked : () -> Unit,
                              onSaveClicked: () -> Unit,
                              pricingDateSchemeViewModel: PricingDateSchemeViewModel,
                              hideButtons: Boolean){
    mainTheme{
        // Only the top two corners are rounded, by 10dp each; Dp(10f) is the same value as 10.dp.
        Surface(
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = Dp(10f))
        ) {
            Column(
                Modifier.fillMaxSize().background(colorResource(ColorIds.light_gray1_opacity30)),
            ) {

                TitleLayout(onCancelClicked, onSaveClicked, hideButtons)
                Column (Modifier.fillMaxWidth().padding(start = 12.dp, top = 19.dp, end = 12.dp)){
                    val viewModel = pricingDateSchemeViewModel

                    // The selection handler is built here so that it can capture hideButtons and
                    // onSaveClicked, which the options list does not receive.
                    val onDateSchemeSelected : (PricingMode) ->Unit = {dateScheme ->
                        viewModel.setState(dateScheme)
                        if(hideButtons){
                            onSaveClicked()
                        }
                    }

                    // hideButtons is passed on as well, so the options list gets the same flag the
                    // title row uses.
                    PricingDateSelectorOptions(viewModel, onDateSchemeSelected, hideButtons)
                }
            }
        }
    }
}

@Composable
private fun TitleLayout(onCancelClicked : () -> Unit, onSaveClicked: () ->Unit, hideButtons: Boolean){

    // Space is shared by weight 1:2:1, so the title takes half the row and each button a quarter.
    // When the buttons are hidden, the title box is the only weighted child and fills the whole
    // row.
    Row(Modifier.background(colorResource(ColorIds.light_gray1_opacity90)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween){

        if(!hideButtons){
            Box(Modifier.weight(1f).padding(start = 11.dp, top = 14.dp, bottom = 14.dp)){
                // An indication of null turns off the press ripple. The remembered interaction
                // source keeps one instance across recompositions.
                Text(stringResource(StringResources2.cancel), color = colorResource(ColorIds.colorPrimary), style = TextStyle(fontSize = 17.sp),
                    modifier = Modifier.align(Alignment.CenterStart).clickable(interactionSource = remember { MutableInteractionSource() }, indication =  null,
                        onClick = {
                            onCancelClicked()
                        }),
                )
            }
        }
        // The title stays centred in its box whether or not the side buttons are shown.
        Box(Modifier.weight(2f).padding(vertical = 14.dp)){
            Text(stringResource(StringResources2.pricing_date_scheme), modifier = Modifier.align(Alignment.Center), color = Color.Black, textAlign = TextAlign.Center, style =  TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold))
        }
        if(!hideButtons){
            Box(Modifier.weight(1f).padding(top = 14.dp, end = 16.dp, bottom = 14.dp)){
                Text(stringResource(StringResources2.done), color =  colorResource(ColorIds.colorPrimary), style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable(interactionSource = remember { MutableInteractionSource() }, indication =  null,
                        onClick = {
                            onSaveClicked()
                        }),
                )
            }
        }
    }
}
