package brirobex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.inventory.model.BriroBexItem
import com.bridabex.goops.StringResources2
import java.util.Date

/**
 * The counts of one report item. While [editable], bad labels, evening left, morning left, carry
 * over and throw away are typed in, each change applying the same rules as the tablet table
 * (BriroBexReportAdapter) and then reported through [onChanged]; [onEditStarted] runs when a field
 * takes focus.
 */
@Composable
fun RecordContent(
    item: BriroBexItem,
    onEditStarted: () -> Unit,
    editable: Boolean,
    onChanged: () -> Unit
) {
    val context = LocalContext.current
    // The rows show a copy of the item, taken again after every change, so they follow the
    // values the rules set while the fields keep their focus.
    var shown by remember(item) { mutableStateOf(item.copy()) }
    val change: (BriroBexItem.() -> Unit) -> Unit = { update ->
        item.update()
        shown = item.copy()
        onChanged()
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        CountRow(context.getString(StringResources2.daily_production_report_header_made), shown.made, false, onEditStarted) {}
        CountRow(context.getString(StringResources2.daily_production_report_header_bad_labels), shown.getEffectiveBadLabels(), editable, onEditStarted) {
            change { userBadLabels = it; clearEveningLeftIfExceeded(); clearMorningCountsIfExceeded() }
        }
        CountRow(context.getString(StringResources2.daily_production_report_header_evening_left), shown.eveningLeft, editable, onEditStarted) {
            change { eveningLeft = it; eveningLeftDate = Date() }
        }
        CountRow(context.getString(StringResources2.daily_production_report_header_morning_left), shown.morningLeft, editable, onEditStarted) {
            change { morningLeft = it; balanceThrowAway() }
        }
        CountRow(context.getString(StringResources2.daily_production_report_header_carry_over), shown.carryOver, editable && shown.isLongLived(), onEditStarted) {
            change { carryOver = it; recalculateThrowAway() }
        }
        CountRow(context.getString(StringResources2.daily_production_report_header_throw_away), shown.throwAway, editable && shown.isLongLived(), onEditStarted) {
            change { throwAway = it; recalculateMorningLeft() }
        }
    }
}

/** A label and its count: plain text, or a number field while [editable]; an empty field gives null. */
@Composable
private fun CountRow(label: String, value: Int?, editable: Boolean, onEditStarted: () -> Unit, onValue: (Int?) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        if (editable) {
            OutlinedTextField(
                value = value?.toString() ?: "",
                onValueChange = { text -> if (text.isEmpty() || text.all { it.isDigit() }) onValue(text.toIntOrNull()) },
                modifier = Modifier.width(96.dp).onFocusChanged { if (it.isFocused) onEditStarted() },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        } else {
            Text(value?.toString() ?: "-")
        }
    }
}
