/*
 * Renders a titled, single-line text input row: a title with an optional red asterisk, a text
 * field with an italic hint while empty, a round clear button while non-empty, and a divider
 * below. The typed text lives in local remembered state seeded from existingValue. Each edit may
 * be filtered by the regex before it updates that state and reaches onValueChange. Clearing
 * empties the state and reports through onClearClicked instead.
 */
package com.bridabex.goops.pricing.layout.manualInput

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.pricing.utilities.PricingComposeUtils

@Composable
fun RenderTextItem(
    id: String,
    title: String,
    isTitleRequired: Boolean,
    existingValue: String?,
    isValidationRequired: Boolean? = false,
    validationRegex: String? = null,
    onValueChange: (String) -> Unit,
    onClearClicked: () -> Unit
) {
    // remember seeds the state only on first composition, so a later existingValue from the caller
    // does not reset what is shown, and a null value starts the field empty.
    val textState: MutableState<String> = remember { mutableStateOf(existingValue ?: "") }
    val text = textState.value
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = Color.White)
        .padding(18.dp, 10.dp, 18.dp, 0.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(0.dp, 4.dp, 6.dp, 4.dp),
                color = Color.Black,
                fontSize = 16.sp,
                maxLines = 1
            )
            // The asterisk is only a marker, and nothing here checks that a required field is
            // filled.
            if (isTitleRequired) {
                Text(
                    text = "*",
                    color = Color.Red,
                    fontSize = 20.sp,
                    maxLines = 1
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(2.dp).fillMaxWidth().wrapContentHeight()
        ) {
            Row(
                modifier = Modifier.padding(2.dp).fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child in the row, the field takes the width left over after
                // the clear button.
                BasicTextField(
                    value = text,
                    onValueChange = {
                        // If validation is required, non-empty text is only accepted when it matches the regex
                        if (isValidationRequired == true && it.isNotEmpty()) {
                            // matches needs the whole text to match, and a null regex rejects
                            // every non-empty edit. With "[0-9]{0,3}", going from "12" to "12a" is
                            // dropped, while deleting down to "" always passes, so the user can
                            // still empty the field.
                            if (validationRegex == null || !Regex(validationRegex).matches(it)) {
                                // Returning early leaves textState as it was, so the field keeps
                                // showing the previous text and onValueChange is not called.
                                return@BasicTextField
                            }
                        }
                        textState.value = it
                        onValueChange(it)
                    },
                    modifier = Modifier
                        .weight(0.3f)
                        .background(color = Color.White)
                        .padding(8.dp, 6.dp, 8.dp, 6.dp),
                    textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.padding(2.dp)) {
                            // The hint is drawn before innerTextField, so the field's cursor and
                            // text paint on top of it.
                            if (textState.value.isEmpty()) {
                                Text(text = LocalContext.current.getString(R.string.type_here), color = Color(PricingComposeUtils.getHintTextColor(currentComposer, 0).toULong()), fontStyle = FontStyle.Italic)
                            }
                            innerTextField()
                        }
                    }

                )
                // The clear button exists only while there is text, so it disappears right after a
                // clear.
                if (textState.value.isNotEmpty()) {
                    // clickable comes first in the chain, so the 4.dp padding counts as touch area
                    // while the red circle covers only the 24.dp inner size. A tap empties the
                    // local state and calls onClearClicked, not onValueChange, so a caller that
                    // tracks the value must handle both callbacks.
                    Image(
                        painter = painterResource(id = R.drawable.baseline_close_white_36),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    textState.value = ""
                                    onClearClicked()
                                }
                            )
                            .padding(4.dp)
                            .size(24.dp)
                            .background(
                                color = colorResource(id = R.color.manual_input_clear_red),
                                shape = CircleShape
                            )
                    )
                }
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.dark_gray2)
            )
        }
    }
}
