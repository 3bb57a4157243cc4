/*
 * Shows a full-screen list of earlier print reports that can be reprinted, under a title bar with
 * a cancel action. ReprintMobileUI applies the theme and lays out the screen, TitleLayout draws
 * the bar, and ReprintItemLayout draws one tappable row for each PrintReportEntity. Each row
 * formats the entity's timestamp for display and replaces today's and yesterday's dates with a
 * localized prefix plus the time. A tap reports back through onReprintClicked with the entity and
 * a Date built from that timestamp.
 */
package com.bridabex.goops.labelling.layout

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.utilities.convertToHHMMA
import com.bridabex.goops.utilities.formatDefaultDateTime
import com.bridabex.goops.utilities.isYesterday
import java.util.Date

@Composable
fun ReprintMobileUI(
   reprintList: List<PrintReportEntity>,
   onCancelClicked: () -> Unit,
   onReprintClicked: (entity: PrintReportEntity, date: Date?) -> Unit
) {
   // The context is read once here and passed to every row, so rows can resolve the today and
   // yesterday strings with getString.
   val context = LocalContext.current
   mainTheme {
      Surface(
         modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
      ) {
         Column(
            modifier = Modifier.fillMaxSize()
         ) {
            TitleLayout(
               onCancelClicked = onCancelClicked
            )
            LazyColumn(
               modifier = Modifier.fillMaxSize()
            ) {
               // Rows follow reprintList's order, and an empty list leaves only the title bar on
               // screen.
               items(reprintList) { entity ->
                  ReprintItemLayout(context, entity, onReprintClicked)
               }
            }
         }
      }
   }
}

@Composable
private fun TitleLayout(
   modifier: Modifier = Modifier,
   onCancelClicked: () -> Unit
) {
   Row(
      modifier = modifier
         .fillMaxWidth()
         .background(colorResource(ColorResourceIds.print_preview_mobile_title_background)),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // The cancel box and the empty box below each take 0.2 of the width, so the 0.6 title box
      // sits centred between them.
      Box(
         modifier = Modifier
            .weight(0.2f)
            .padding(10.dp)
      ) {
         Text(
            text = stringResource(id = StringResources2.cancel),
            modifier = Modifier
               .align(Alignment.CenterEnd)
               .clickable { onCancelClicked() },
            style = TextStyle(fontSize = 18.sp),
            color = colorResource(ColorIds.colorPrimary)
         )
      }
      Box(
         modifier = Modifier
            .weight(0.6f)
            .padding(10.dp)
      ) {
         Text(
            text = stringResource(id = StringResources2.reprint_previous_labels),
            modifier = Modifier
               .align(Alignment.Center),
            style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
         )
      }
      // This empty spacer matches the cancel box's weight and padding, and without it the title
      // would shift off centre.
      Box(
         modifier = Modifier
            .weight(0.2f)
            .padding(10.dp)
      )
   }
}

@Composable
private fun ReprintItemLayout(
   context: Context,
   entity: PrintReportEntity,
   onReprintClicked: (entity: PrintReportEntity, date: Date?) -> Unit
) {
   val date = entity.date
   // entity.date is a nullable epoch-millisecond value, since DateUtils.isToday and Date(it) both
   // take it as one. When it is null, the row shows empty text and a tap passes a null Date.
   var dateString = if (date != null) date.formatDefaultDateTime() else null

   // Label today's and yesterday's dates instead of showing the full date
   if (date != null) {
      dateString =
         if (DateUtils.isToday(date))
            // For example, a timestamp from this morning shows as the today prefix followed by
            // convertToHHMMA's time, not the full default date-time.
            context.getString(StringResources2.today_caps_space) + date.convertToHHMMA()
         else if (date.isYesterday())
            context.getString(StringResources2.yesterday_caps_space) + date.convertToHHMMA()
         else dateString
   }

   Row {
      // Padding comes before background and clickable, so the 10 dp by 8 dp margin is neither
      // coloured nor tappable. As the only weighted child in the row, the box takes the whole row
      // width despite its 0.6 weight.
      Box(
         modifier = Modifier
            .weight(0.6f)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .background(
               color = colorResource(id = ColorIds.colorPrimary),
               shape = RoundedCornerShape(6.dp)
            )
            .clickable(onClick = {
               onReprintClicked.invoke(entity, entity.date?.let { Date(it) })
            })
      ) {
         Text(
            text = dateString ?: "",
            modifier = Modifier
               .fillMaxWidth()
               .padding(20.dp),
            color = Color.Black,
            textAlign = TextAlign.Center
         )
      }
   }
}
