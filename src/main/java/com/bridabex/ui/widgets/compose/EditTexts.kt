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
import theme.AppTheme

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
    // Kept across recompositions and set from onFocusChanged. It drives both border width and
    // color.
    var isTextFieldFocused by remember { mutableStateOf(false) }
    Column {
        // The caller's modifier sizes the bordered Box only, so the error line below falls outside
        // that size.
        Box(
            modifier = modifier
                .background(AppTheme.colors.background)
                .border(
                    BorderStroke(
                        if (isTextFieldFocused) AppTheme.dimens.borderWidthFocused else AppTheme.dimens.borderWidth,
                        // Border color priority: disabled, then error, then focus
                        when {
                            !isEnabled -> AppTheme.colors.borderDisabled
                            error.isNotEmpty() -> AppTheme.colors.error
                            isTextFieldFocused -> AppTheme.colors.borderFocused
                            else -> AppTheme.colors.border
                        }
                    ),
                    RoundedCornerShape(AppTheme.dimens.cornerRadius)
                )
        ) {
            // The hint uses the same padding as the field, so it lines up with where typed text
            // begins. It hides on the first character, focused or not.
            if (text.isEmpty()) Text(
                hint,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        horizontal = AppTheme.dimens.paddingHorizontal,
                        vertical = AppTheme.dimens.paddingVertical
                    ),
                color = AppTheme.colors.hint
            )
            // The field holds no text of its own and always shows the caller's text. If
            // onTextChanged does not write the new value back into text, typing has no visible
            // effect. It is drawn after the hint, so it sits on top of it in the Box.
            BasicTextField(
                value = text,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimens.paddingHorizontal,
                        vertical = AppTheme.dimens.paddingVertical
                    )
                    .onFocusChanged { isTextFieldFocused = it.isFocused },
                enabled = isEnabled,
                textStyle = TextStyle(color = AppTheme.colors.text),
                singleLine = (true),
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text
                ),
                visualTransformation = if (!isPassword) VisualTransformation.None else PasswordVisualTransformation(),
                cursorBrush = SolidColor(AppTheme.colors.text)
            )
        }
        // An empty error means no error. The same check turns the border to the error color.
        if (error.isNotEmpty()) {
            Text(
                error,
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp
                ),
                color = AppTheme.colors.error,
                fontSize = MaterialTheme.typography.labelSmall.fontSize
            )
        }
    }
}
