/*
 * Shows one form row on a white background: the title, with a red asterisk when the field is
 * required, then the current value, or the "type here" text while the value is empty. Tapping the
 * value opens the platform date picker, which starts on today. The chosen day is formatted and
 * handed to onDateSelected. The row shows that day only once the caller passes it back in as
 * value.
 */
package com.bridabex.goops.pricing.layout.manualInput

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date field of the manual input form: tapping the value picks a day, which is handed on in the
 * field's [format] (yyyy-MM-dd without one); "X" clears it.
 */
@Composable
fun PricingManualInputDateItem(
    title: String,
    required: Boolean,
    format: String?,
    value: String,
    onDateSelected: (String) -> Unit,
    onDeleteButtonTapped: () -> Unit
) {
    val context = LocalContext.current
    // The formatter is rebuilt on each recomposition and uses the default locale, so text patterns
    // such as month names follow the device language. SimpleDateFormat throws
    // IllegalArgumentException for an invalid pattern.
    val formatter = SimpleDateFormat(format ?: "yyyy-MM-dd", Locale.getDefault())
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(18.dp, 10.dp, 18.dp, 0.dp)) {
        Row {
            Text(text = title, color = Color.Black, fontSize = 16.sp, maxLines = 1)
            if (required) Text(text = "*", color = Color.Red, fontSize = 20.sp, maxLines = 1)
        }
        Row(modifier = Modifier.padding(2.dp).fillMaxWidth()) {
            Text(
                text = value.ifEmpty { context.getString(R.string.type_here) },
                color = Color.Black,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f).padding(8.dp, 6.dp).clickable {
                    // A new Calendar is read at each tap, so the picker always opens on the
                    // current day, not on the day already entered.
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(context, { _, year, month, day ->
                        calendar.set(year, month, day)
                        onDateSelected(formatter.format(calendar.time))
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                }
            )
            // The clear button exists only while there is a value to clear.
            if (value.isNotEmpty()) {
                Text(text = "X", color = Color.Red, fontSize = 16.sp, modifier = Modifier.padding(8.dp, 6.dp).clickable { onDeleteButtonTapped() })
            }
        }
    }
}
