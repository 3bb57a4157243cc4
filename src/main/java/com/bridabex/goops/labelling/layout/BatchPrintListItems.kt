/*
 * Two stateless Compose list rows for batch labelling screens: one shows a batch item with its
 * label sizes and print-quantity controls, the other shows a batch entry that leads onward.
 * Neither row keeps state. Each tap passes the row's entity up through a callback, so the caller
 * changes the quantity or navigates and then recomposes with new data. Both rows end with the same
 * thin divider Spacer, drawn under the content of the outer Column.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.nome.models.BatchItemMultipleLabelSizes
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.goops.printer.OpsPrinterDevice

/**
 * Lays out a preview icon, the name with one coloured line per label size, and minus/quantity/plus
 * controls. The quantity shown comes only from nomeBatchDetailsEntity.printQuantity, so a plus or
 * minus tap changes nothing on screen until the caller supplies an updated entity.
 */
@Composable
fun BatchDetailsItemMobile(
      nomeBatchDetailsEntity: NomeBatchDetailsEntity,
      onMinusButtonClicked: (NomeBatchDetailsEntity) -> Unit,
      onPlusButtonClicked: (NomeBatchDetailsEntity) -> Unit,
      onPreviewButtonClicked: (NomeBatchDetailsEntity) -> Unit) {
   Column {
      Row(
         modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
      ) {
         Icon(
            modifier = Modifier
               .padding(top = 10.dp)
               .size(40.dp)
               .clickable { onPreviewButtonClicked(nomeBatchDetailsEntity) },
            painter = painterResource(DrawableResources.ic_print_preview),
            contentDescription = null,
            tint = colorResource(id = ColorResourceIds.batch_print_preview_button_color)
         )
         // The primary label size comes first, followed by any additional sizes
         val listOfLabelSizes = arrayListOf<BatchItemMultipleLabelSizes>()
         // The list is rebuilt on every recomposition. The primary entry always comes first, so
         // the item shows at least one size line even when it has no extra sizes.
         listOfLabelSizes.add(
            BatchItemMultipleLabelSizes(
               nomeBatchDetailsEntity.opsPrinterDevice,
               nomeBatchDetailsEntity.labelSize
            )
         )
         // The comparison with true handles a nullable flag: null and false both skip the extra
         // sizes. A null list also skips them, and an empty list adds nothing, which leaves only
         // the primary line.
         if (nomeBatchDetailsEntity.hasMultipleLabelSizes == true) {
            nomeBatchDetailsEntity.multipleLabelSizes?.let { multipleLabelSizes ->
               listOfLabelSizes.addAll(multipleLabelSizes)
            }
         }
         Row(
            modifier = Modifier.align(Alignment.CenterVertically)
         ) {
            // As the only weighted child in this Row, the column takes all the width left after
            // the quantity controls are measured. Long text is therefore ellipsized instead of
            // pushing the controls off screen.
            Column(
               modifier = Modifier
                  .padding(7.dp)
                  .align(Alignment.CenterVertically)
                  .weight(1f)
            ) {
               Text(
                  text = nomeBatchDetailsEntity.displayName ?: "",
                  modifier = Modifier,
                  color = colorResource(id = ColorResourceIds.dialog_displayed_text),
                  fontSize = 16.sp,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 3
               )
               Spacer(modifier = Modifier.padding(5.dp))
               // Each entry gets its own text line. For example, a primary size plus two extra
               // sizes gives three lines under the name.
               listOfLabelSizes.forEach { batchItemMultipleLabelSizes ->
                  val opsPrinterDevice: OpsPrinterDevice? = batchItemMultipleLabelSizes.opsPrinterDevice
                  // With a printer whose friendlyName is "Front", the suffix becomes " - (Front)"
                  // and the line reads the label size followed by " - (Front)". A missing printer
                  // or a missing friendlyName leaves the suffix empty.
                  val friendlyNameSuffix = opsPrinterDevice?.friendlyName?.let { " - ($it)" } ?: ""
                  Text(
                     text = StringBuilder("${batchItemMultipleLabelSizes.labelSize}$friendlyNameSuffix").toString(),
                     modifier = Modifier,
                     // Red when no printer is assigned to this label size
                     color =
                     if (batchItemMultipleLabelSizes.opsPrinterDevice == null) {
                        // The colour depends only on whether a device is present, not on its name.
                        // A device with a null friendlyName is still shown green, just with no
                        // suffix.
                        colorResource(id = AppResourceIds.bright_red)
                     } else {
                        colorResource(id = AppResourceIds.bright_green)
                     },
                     fontSize = 16.sp,
                     overflow = TextOverflow.Ellipsis,
                     maxLines = 3
                  )
               }
            }
            // The minus button is shown disabled once the quantity reaches zero
            val minusButtonColor = if (nomeBatchDetailsEntity.printQuantity == 0) {
               colorResource(id = ColorResourceIds.recipe_fragment_minus_disabled)
            } else {
               colorResource(id = ColorResourceIds.common_plus_button_background)
            }
            Row(
               modifier = Modifier.align(Alignment.CenterVertically)
            ) {
               // Only the tint reflects the zero state. The clickable stays attached, so
               // onMinusButtonClicked is still called at zero, and any lower bound on the quantity
               // is up to the caller.
               Image(
                  modifier = Modifier
                     .align(Alignment.CenterVertically)
                     .size(30.dp)
                     .clickable { onMinusButtonClicked(nomeBatchDetailsEntity) },
                  painter = painterResource(DrawableResources.ic_labeling_minus),
                  contentDescription = null,
                  colorFilter = ColorFilter.tint(minusButtonColor)
               )
               Text(
                  modifier = Modifier
                     .padding(10.dp)
                     .align(Alignment.CenterVertically),
                  text = "${nomeBatchDetailsEntity.printQuantity}",
                  color = colorResource(id = ColorResourceIds.dialog_displayed_text),
                  fontSize = 16.sp
               )
               // Color.Unspecified draws the drawable in its own colours. The minus button, by
               // contrast, is tinted by the zero check above.
               Icon(
                  modifier = Modifier
                     .align(Alignment.CenterVertically)
                     .size(30.dp)
                     .clickable { onPlusButtonClicked(nomeBatchDetailsEntity) },
                  painter = painterResource(DrawableResources.ic_labeling_plus),
                  contentDescription = null,
                  tint = Color.Unspecified
               )
            }
         }
      }
      // Divider between rows: a 0.6 dp line in the dimmed-view colour that spans the full width of
      // the item.
      Spacer(
         modifier = Modifier
            .background(colorResource(id = ColorResourceIds.media_module_dimmed_view))
            .height(0.6.dp)
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
      )
   }
}
/**
 * The whole Column, including the divider, is the touch target, and a tap hands the batch entity
 * to onBatchItemClicked. The row shows the name and a right arrow.
 */
@Composable
fun BatchListItemMobile(
      nomeBatchEntity: NomeBatchEntity,
      onBatchItemClicked: (NomeBatchEntity) -> Unit) {
   Column(
      modifier = Modifier.clickable { onBatchItemClicked(nomeBatchEntity) }
   ) {
      Row(
         modifier = Modifier.fillMaxWidth()
      ) {
         // As the only weighted child, the text gets all the width left after the 30 dp arrow
         // icon. Names longer than two lines are ellipsized, and the arrow stays at the end of the
         // row.
         Text(
            text = nomeBatchEntity.name,
            modifier = Modifier
               .padding(15.dp)
               .align(Alignment.CenterVertically)
               .weight(0.9f),
            color = colorResource(id = ColorResourceIds.dialog_displayed_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(fontSize = 18.sp)
         )
         // The end padding is applied inside the 30 dp size, so it shrinks the drawn arrow rather
         // than adding space after it.
         Icon(
            modifier = Modifier
               .align(Alignment.CenterVertically)
               .size(30.dp)
               .padding(end = 5.dp),
            painter = painterResource(DrawableResources.arrow_right),
            contentDescription = null,
            tint = colorResource(id = ColorResourceIds.media_right_arrow_tint_color)
         )
      }
      Spacer(
         modifier = Modifier
            .background(colorResource(id = ColorResourceIds.media_module_dimmed_view))
            .height(0.6.dp)
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
      )
   }
}
