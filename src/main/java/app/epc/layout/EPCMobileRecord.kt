/*
 * Draws one mobile EPC record as a clickable card with three label-and-content rows, separated by
 * thin inset dividers: commissioned fields, print date, and each EPC with its status. The card
 * keeps no state of its own. Any tap anywhere on it goes to the caller's collapse/expand callback,
 * so the caller decides what expanding means. Every row splits its width between a left header
 * cell and a right content cell using the two weight constants. Private helpers draw the header
 * labels, the title/value pairs and the EPC/status pairs, all with fixed sizes, colours, line
 * limits and ellipsis.
 */
package app.epc.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.ColorIds as DesignSystemColors
import app.resources.ColorIds as LanveTiaColors

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.EPCDataDisplay

/**
 * Takes a display entity, a list of EPC strings and a status list matched to it by index. The EPC
 * list sets how many pairs appear. A status at an index beyond the EPC list is never shown, and an
 * EPC with no status gets an empty line.
 */
@Composable
fun EPCMobileRecord(
    epcDataDisplay: EPCDataDisplay,
    epcList: List<String>,
    epcStatusList: List<String>,
    onCollapseExpandClicked: () -> Unit
) {
    // Main column with clickable background display
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Nothing here records whether the card is open, so every tap simply forwards to
                // the callback.
                onCollapseExpandClicked()
            }
            .background(color = Color.Transparent)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Weighted boxes share the row width in the ratio 0.35 to 0.65. For example, a 400dp
            // row gives the header 140dp and the content 260dp.
            Box(
                modifier = Modifier.weight(EPC_TITLE_WEIGHT)
            ) {
                // The label is read from resources through the current context each time this
                // composes, so it follows the active locale.
                HeaderTextField(
                    LocalContext.current.getString(
                        StringResources2.commissioned_fields
                    )
                )
            }
            Box(
                modifier = Modifier.weight(EPC_CONTENT_WEIGHT)
            ) {
                Column {
                    // Each entry's key becomes the title and its value the value, in iteration
                    // order. If there are no entries, the content cell is left empty while the
                    // header still shows.
                    epcDataDisplay.displayCommissionFieldsMobile().forEach { item ->
                        EpcCommissionField(item.key, item.value)
                    }
                }
            }
        }

        // The 8dp inset on each side matches the horizontal text padding used in the cells, so the
        // line lines up with the text edges.
        androidx.compose.material3.HorizontalDivider(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            thickness = 0.5.dp, color = colorResource(ColorResourceIds.epc_light_gray_2)
        )

        // Centering vertically keeps a one-line date level with a header label that may wrap to
        // two lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(EPC_TITLE_WEIGHT)
            ) {
                HeaderTextField(
                    LocalContext.current.getString(
                        StringResources2.epc_print_date
                    )
                )
            }
            Box(
                modifier = Modifier.weight(EPC_CONTENT_WEIGHT),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The date is end-aligned and may take two lines before it is ellipsized.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp),
                    text = epcDataDisplay.printDateString,
                    color = colorResource(ColorResourceIds.epc_gray),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End
                    )
                )
            }
        }

        androidx.compose.material3.HorizontalDivider(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            thickness = 0.5.dp, color = colorResource(ColorResourceIds.epc_light_gray_2)
        )

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier.weight(EPC_TITLE_WEIGHT)
            ) {
                HeaderTextField(
                    LocalContext.current.getString(
                        StringResources2.epc_and_atma_status
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(EPC_CONTENT_WEIGHT)
                    .padding(start = 2.dp, end = 2.dp)
            ) {
                Column {
                    // Example: with three EPCs and two statuses, the third EPC gets an empty
                    // status. With two EPCs and four statuses, the last two statuses are not
                    // drawn.
                    epcList.forEachIndexed { index, epc ->
                        // An EPC without a matching status shows an empty status line
                        val epcStatus =
                            epcStatusList.getOrNull(index) ?: ""
                        EPCWithStatus(
                            title = epc,
                            value = epcStatus
                        )
                    }
                }
            }
        }

        androidx.compose.material3.HorizontalDivider(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            thickness = 0.5.dp, color = colorResource(ColorResourceIds.epc_light_gray_2)
        )
    }

}

/**
 * Draws one EPC above its status, both end-aligned and limited to one line. The EPC is black at
 * 16sp and the status is medium gray at 14sp. The 8dp top padding on the EPC line is what
 * separates consecutive pairs in the list.
 */
@Composable
private fun EPCWithStatus(
    title: String,
    value: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 8.dp),
            text = title,
            color = colorResource(LanveTiaColors.black),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End
            )
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            text = value,
            color = colorResource(DesignSystemColors.medium_gray),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End
            )
        )
    }
}


/**
 * Draws a light-gray 16sp title above a black 18sp value, both end-aligned and ellipsized to one
 * line. The 6dp bottom padding on the value spaces one field from the next.
 */
@Composable
private fun EpcCommissionField(
    title: String,
    value: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 2.dp),
            text = title,
            color = colorResource(ColorResourceIds.epc_light_gray_2),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End
            )
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 6.dp),
            text = value,
            color = colorResource(DesignSystemColors.black),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End
            )
        )
    }
}

/**
 * Draws a start-aligned bold 18sp label with 8dp padding on every side, wrapping to at most two
 * lines. It is used only for the left-hand header cell of each row.
 */
@Composable
private fun HeaderTextField(
    text: String
) {
    Text(
        modifier = Modifier.padding(8.dp),
        text = text,
        color = colorResource(ColorResourceIds.epc_mobile_header_text),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
    )
}

/**
 * Together with the title weight this fills the whole row. Only the ratio of the two weights
 * matters, so changing one alone shifts the split between header and content.
 */
const val EPC_CONTENT_WEIGHT = 0.65f
const val EPC_TITLE_WEIGHT = 0.35f
