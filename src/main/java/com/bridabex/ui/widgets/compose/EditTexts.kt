/*
 * Draws a single-line text input as a bordered box, with an optional error message below it. While
 * the text is empty, a hint is laid beneath the field. The caller owns the text. The field shows
 * the given value and passes each edit to onTextChanged, so the shown text changes only when the
 * caller passes the new string back. A local focus flag, updated by the field's focus callback,
 * sets the border's width and colour on each recomposition.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import theme2.ZYTheme

/**
 * An empty error string means no error. Any non-empty value both recolours the border and shows
 * the message under the box.
 */
@Composable
fun EditText(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String = "",
    isPassword: Boolean = false,
    isEnabled: Boolean = true,
    error: String = "",
    onTextChanged: (String) -> Unit
) {
    // The flag is remembered across recompositions and starts false, so the first frame draws the
    // inactive border width and colour until the field reports focus.
    var isTextFieldFocused by remember { mutableStateOf(false) }
    Column {
        Box(
            modifier = modifier
                .background(ZYTheme.colors.background)
                .border(
                    BorderStroke(
                        if (isTextFieldFocused) ZYTheme.dimens.editTextBorderWidthActive else ZYTheme.dimens.editTextBorderWidth,
                        // Border color priority: disabled, then error, then focus
                        when {
                            // Disabled outranks error, so a disabled field with an error gets the
                            // disabled border, yet the error text below is still shown.
                            !isEnabled -> ZYTheme.colors.borderDisabled
                            error.isNotEmpty() -> ZYTheme.colors.error
                            isTextFieldFocused -> ZYTheme.colors.borderFocused
                            else -> ZYTheme.colors.border
                        }
                    ),
                    RoundedCornerShape(ZYTheme.dimens.editTextBorderRadius)
                )
        ) {
            // The hint is drawn before the field, so it sits underneath it. Sharing the field's
            // padding lines it up with where typed text begins. It hides only once text is
            // non-empty, not on focus.
            if (text.isEmpty()) Text(
                hint,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        horizontal = ZYTheme.dimens.editTextHorizontalPadding,
                        vertical = ZYTheme.dimens.editTextVerticalPadding
                    ),
                color = ZYTheme.colors.hint
            )
            // isPassword switches both the keyboard type and the masking of the shown characters.
            // The string handed to onTextChanged is never masked.
            BasicTextField(
                value = text,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .padding(
                        horizontal = ZYTheme.dimens.editTextHorizontalPadding,
                        vertical = ZYTheme.dimens.editTextVerticalPadding
                    )
                    .onFocusChanged { isTextFieldFocused = it.isFocused },
                enabled = isEnabled,
                textStyle = TextStyle(color = ZYTheme.colors.text),
                singleLine = (true),
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text
                ),
                visualTransformation = if (!isPassword) VisualTransformation.None else PasswordVisualTransformation(),
                cursorBrush = SolidColor(ZYTheme.colors.text)
            )
        }
        // This message uses fixed 8dp side padding rather than the theme's edit-text padding, so
        // it is not indented to match the field's text.
        if (error.isNotEmpty()) {
            Text(
                error,
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp
                ),
                color = ZYTheme.colors.error,
                fontSize = MaterialTheme.typography.labelSmall.fontSize
            )
        }
    }
}
