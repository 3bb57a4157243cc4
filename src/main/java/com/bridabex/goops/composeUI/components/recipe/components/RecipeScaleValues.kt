/*
 * Lays out a scale readout as up to four rows, each with title, value and unit columns.
 * RecipeScaleValues picks the rows and titles from hasTare and variableWeight and builds an
 * Account per cell with its text, font size and line count. ScaleRowValues places a row's three
 * cells on a shared last baseline with fixed width shares. A null text shows as empty, so a
 * missing reading blanks its cells but keeps the row.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.bridabex.goops.R

/**
 * Row order: tare (only with hasTare), net or total weight, unit price, total price.
 */
@Composable
fun RecipeScaleValues(
    hasTare: Boolean,
    variableWeight: Boolean,
    weight: String?,
    weightUom : String?,
    netWeight : String?,
    netWeightUom: String?,
    unitUom : String?,
    unitPrice : String?,
    totalPrice : String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp)) {
        val context = LocalContext.current
        // Under the tare title, this row shows the weight and weightUom values.
        if (hasTare) {
            val tareWeight = context.getString(R.string.tare_weight)
            ScaleRowValues(title = Account(tareWeight, 12.sp, 2),
                value = Account(weight, 34.sp, 1),
                uom = Account(weightUom, 30.sp, 1),
                fontStyle = FontStyle.Normal)
        }
        // With a tare the second row is titled net weight, otherwise total weight. Its value and
        // unit stay blank unless variableWeight is true.
        val netWeightTitle = if (hasTare) context.getString(R.string.scale_net_weight) else context.getString(R.string.total_weight)
        ScaleRowValues(title = Account(netWeightTitle, 12.sp, 2),
            value = Account(if (variableWeight) netWeight else null, 34.sp, 1),
            uom = Account(if (variableWeight) netWeightUom else null, 30.sp, 1),
            fontStyle = FontStyle.Normal)

        // Price and unit are joined with a space into the value cell, in small italic type, with
        // an empty title and unit cell.
        ScaleRowValues(title = Account("", 12.sp, 1),
            value = Account("$unitPrice $unitUom", 12.sp, 1),
            uom = Account("", 12.sp, 1),
            fontStyle = FontStyle.Italic)

        // The total price row has no unit text.
        ScaleRowValues(title = Account(context.getString(R.string.total_price), 12.sp, 2),
            value = Account(totalPrice, 34.sp, 1),
            uom = Account("", 12.sp, 1),
            fontStyle = FontStyle.Normal)
    }

}

/**
 * Each cell has width(0.dp) plus a weight, so width comes only from the shares 0.2, 0.65 and 0.2.
 * Out of a total of 1.05, the value column gets about 62% of the row.
 */
@Composable
fun ScaleRowValues(title: Account,value: Account, uom: Account, fontStyle: FontStyle){
    Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
        // minLines equals maxLines, so a two-line title reserves two lines even for short text.
        // alignBy(LastBaseline) puts that bottom line on the same baseline as the larger value.
        Text(
            title.text ?: "",
            modifier = Modifier
                .weight(.2f)
                .width(0.dp)
                .alignBy(LastBaseline)
                .wrapContentHeight(),
            textAlign = TextAlign.Start,
            maxLines = title.maxLines,
            minLines = title.maxLines,
            style = TextStyle(
                color = colorResource(id = R.color.recipe_dialog_text),
                fontSize = title.fontSize,
                fontStyle = fontStyle
            )
        )
        // The value is bold and end-aligned, so numbers line up against the unit column.
        Text(
            value.text ?: "",
            modifier = Modifier
                .alignBy(LastBaseline)
                .weight(.65f)
                .width(0.dp)
                .wrapContentHeight(),
            textAlign = TextAlign.End,
            maxLines = value.maxLines,
            minLines = value.maxLines,
            style = TextStyle(
                color = colorResource(id = R.color.recipe_dialog_text),
                fontSize = value.fontSize,
                fontWeight = FontWeight.Bold,
                fontStyle = fontStyle
            )
        )
        // The 4dp start padding falls inside the unit's width share and separates it from the
        // value.
        Text(
            uom.text ?: "",
            modifier = Modifier
                .padding(start = 4.dp)
                .alignBy(LastBaseline)
                .weight(.2f)
                .width(0.dp)
                .wrapContentHeight(),
            textAlign = TextAlign.Start,
            maxLines = uom.maxLines,
            minLines = uom.maxLines,
            style = TextStyle(
                color = colorResource(id = R.color.recipe_dialog_text),
                fontSize = uom.fontSize,
                fontWeight = FontWeight.Normal,
                fontStyle = fontStyle
            )
        )
    }
}

/**
 * One cell of a scale row: its text (null shows empty), font size and the fixed number of lines it takes.
 */
data class Account(val text: String?, val fontSize: TextUnit, val maxLines: Int)
