/*
 * Builds a full-screen status filter with a top bar (cancel button, title, done button) above a
 * bold heading and a two-column grid of status buttons. No selection state is kept here: the
 * caller passes selectedStatus and receives taps through onStatusSelected, and each tap recomposes
 * the screen with the new value. Cancel and done both turn the current selectedStatus into its
 * position in statuses. Two private FilterView overloads split the work: the array overload lays
 * out the heading and grid, and the single-string overload draws one button.
 */
package app.epc.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.DialogButton
import common.R as CommonR
import palette.R as PaletteR
import uikit.R as UiKitR

// Cancel/done callbacks receive the index of the selected status.
@Composable
fun EPCFilterLayout(
    statuses: Array<String>,
    selectedStatus: String,
    onStatusSelected: (String) -> Unit,
    onCancelClicked: (Int) -> Unit,
    onDoneClicked: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The index is looked up with indexOf, so it returns the first match. It gives -1 when
        // selectedStatus is not in statuses, for example when the initial value is blank.
        TopBar(
            onCancel = { onCancelClicked(statuses.indexOf(selectedStatus)) },
            onDone = { onDoneClicked(statuses.indexOf(selectedStatus)) }
        )

        // The named argument statuses picks the array overload of FilterView, not the
        // single-button one.
        FilterView(statuses = statuses,selectedStatus = selectedStatus, onStatusSelected = onStatusSelected)
    }
}

@Composable
private fun FilterView(
    status: String,
    selectedStatus: String,
    onStatusSelected: (String) -> Unit
) {
    // Selection is plain string equality, so duplicate entries in statuses would all be
    // highlighted together.
    val isSelected = status == selectedStatus

    val fillColor = if (isSelected) colorResource(R.color.common_filter_button_fill_selected)
    else colorResource(R.color.common_filter_button_fill_unselected)

    val textColor = if (isSelected) Color.White
    else colorResource(UiKitR.color.black)

    // Both states use the selected border color.
    val borderColor = if (isSelected) colorResource(R.color.common_filter_button_border_selected)
    else colorResource(R.color.common_filter_button_border_selected)

    val shape = RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp)

    // The background comes after clip, so the fill is cut to the same rounded shape that the
    // border outlines. Clicking reports this button's own status string, not an index.
    Box( modifier = Modifier
        .fillMaxWidth()
        .border(1.2.dp, borderColor, shape)
        .clickable {
            onStatusSelected.invoke(status)
        }
        .clip(shape)
        .background(fillColor),
        contentAlignment = Alignment.Center
    )  {
        Text(
            text = status,
            modifier = Modifier.padding(10.dp),
            style = TextStyle(color = textColor)
        )
    }
}

@Composable
private fun FilterView(statuses: Array<String>,
                       selectedStatus: String,
                       onStatusSelected: (String) -> Unit
                       ) {

    Column(modifier = Modifier.fillMaxWidth()
        .wrapContentHeight()
    ) {
        Text(text = stringResource(R.string.status),
            modifier = Modifier.padding(10.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            )


        // Fixed(2) places statuses in row order two per row, so five statuses give three rows with
        // a single button in the last. Items are added without keys, so cells are identified by
        // position.
        LazyVerticalGrid(columns = GridCells.Fixed(2)) {
            for (status in statuses) {
                item {
                    Box( modifier = Modifier.padding(10.dp)
                    )
                    {
                        // A positional String first argument resolves to the single-button
                        // overload, which draws this status inside a 10dp padded cell.
                        FilterView(status, selectedStatus, onStatusSelected)
                    }
                }
            }

        }

    }
}

@Composable
private fun TopBar(onCancel: () -> Unit, onDone: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(colorResource(R.color.epc_mobile_filter_toolbar)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label is read from the Context during composition, so it is not re-read unless this
        // Row recomposes.
        val cancel = LocalContext.current.getString(R.string.cancel)
        DialogButton(
            Modifier,
            text = cancel,
            enabled = true,
            colorResource(R.color.epc_mobile_filter_toolbar),
            colorResource(R.color.epc_mobile_filter_toolbar),
            colorResource(R.color.epc_mobile_filter_toolbar_buttons),
            18.sp,
            colorResource(UiKitR.color.white),
            clickedListener = {
                onCancel.invoke()
            })
        // weight(1f) gives the title all the width left between the two buttons, so it stays
        // centered between them. Long titles are cut to one line with an ellipsis.
        Box(modifier = Modifier.height(50.dp).weight(1.0f),
            contentAlignment = Alignment.Center ){
            Text(
                text = stringResource(CommonR.string.filter),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(R.color.epc_mobile_filter_toolbar_buttons),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // The done button matches the cancel button's styling. Its white resource comes from the
        // palette module, whereas cancel uses the uikit module's white.
        val done = LocalContext.current.getString(R.string.done)
        DialogButton(
            Modifier,
            text = done,
            enabled = true,
            colorResource(R.color.epc_mobile_filter_toolbar),
            colorResource(R.color.epc_mobile_filter_toolbar),
            colorResource(R.color.epc_mobile_filter_toolbar_buttons),
            18.sp,
            colorResource(PaletteR.color.white),
            clickedListener = {
                onDone.invoke()
            })
    }
}
