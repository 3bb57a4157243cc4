/*
 * Renders a minus button, a numeric text field and a plus button for choosing a print quantity,
 * keeping a local text value in step with the caller's count. The caller owns the count: presses
 * and long presses go to its callbacks, and typed edits are clamped and reported through setCount,
 * where -1 means the field is empty. keyboardAsState watches window layout to report whether the
 * soft keyboard is open, and PrintCounter uses each change of that state to refill an empty field
 * with the default quantity.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.bridabex.goops.R
import com.bridabex.goops.utilities.toTextFieldValue

/**
 * count is the caller's value, with -1 standing for an empty field; padding is used as both the
 * width and the height of each button image.
 */
@Composable
fun PrintCounter(
    forceDefaultValue: Boolean,
    fontSize: TextUnit,
    padding: Dp,
    fontWeight: FontWeight? = FontWeight.Normal,
    fill: Boolean,
    horizontalArrangement: Arrangement.Horizontal,
    color: Color,
    defaultPrintQuantity: Int,
    count: Int,
    maxCount: Int? = null,

    onPlusClick: suspend PressGestureScope.(Offset) -> Unit,
    onPlusLongClick: () -> Unit,
    onMinusClick: suspend PressGestureScope.(Offset) -> Unit,
    onMinusLongClick: () -> Unit,
    setCount: (Int) -> Unit
) {
    val rowWidthModifier = if (fill) Modifier.fillMaxWidth() else Modifier.wrapContentWidth()

    // Kept locally so the field can show empty text while the caller's count is -1; after the
    // first composition it changes only through the effects and onValueChange below.
    var countTextFieldValue by remember { mutableStateOf(TextFieldValue(count.toString())) }

    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboard by keyboardAsState()

    // Text of 1 or less, or text that is not an integer, disables minus; with "1" the minus button
    // is greyed out and ignores presses.
    fun canMinus() = countTextFieldValue.text.toIntOrNull()?.let { it > 1 } ?: false

    // With maxCount null any integer keeps plus enabled; with maxCount 10, "10" disables it and
    // "9" keeps it enabled.
    fun canPlus(maxCount: Int?) =
        countTextFieldValue.text.toIntOrNull()?.let { maxCount == null || it < maxCount } ?: false

    // Reruns whenever the caller's count changes. A count of -1 is written into the field only
    // when forceDefaultValue is set, so a field the user emptied stays empty instead of showing
    // "-1".
    LaunchedEffect(count) {
        if (forceDefaultValue or (count != -1)) {
            countTextFieldValue = count.toTextFieldValue()
        }

    }
    // Restores the default quantity when the keyboard state changes and the field was left empty
    LaunchedEffect(keyboard) {
        // Also runs once on first composition with the initial Closed state, then again on every
        // switch between Opened and Closed.
        if (countTextFieldValue.text.isEmpty()) {
            countTextFieldValue = defaultPrintQuantity.toTextFieldValue()
            focusManager.clearFocus()
            setCount(defaultPrintQuantity)
        }
    }

    Row(
        modifier = Modifier
            .wrapContentSize()
            .focusRequester(focusRequester)
            .focusable(true),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val minusTint = if (canMinus()) {
            colorResource(R.color.common_plus_button_background)
        } else {
            colorResource(R.color.recipe_fragment_minus_disabled)
        }
        Image(
            painter = painterResource(R.drawable.ic_labeling_minus),
            contentDescription = null,
            colorFilter = ColorFilter.tint(minusTint),
            modifier = Modifier
                .pointerInput(Unit) {
                    // onPress fires as soon as the finger goes down, so a press calls onMinusClick
                    // before any long press is detected; both callbacks recheck canMinus, which
                    // reads the current field text.
                    detectTapGestures(
                        onDoubleTap = {},
                        onLongPress = {
                            if (canMinus()) {
                                onMinusLongClick()
                            }
                        },
                        onPress = {
                            if (canMinus()) {
                                onMinusClick(it)
                            }
                        },
                        onTap = {}
                    )
                }
                .width(padding)
                .height(padding)
                .align(Alignment.CenterVertically)
        )
        BasicTextField(
            value = countTextFieldValue,
            onValueChange = { value ->
                val parsed = value.text.toIntOrNull()
                if (parsed != null) {
                    // Parsed integers are clamped to at least 1 and at most maxCount: typing "0"
                    // gives 1, and with maxCount 10 typing "25" gives 10.
                    var newCount = if (parsed >= 1) parsed else 1
                    if (maxCount != null && newCount >= maxCount) {
                        newCount = maxCount
                    }
                    // The field text is replaced by the clamped number, so an out-of-range entry
                    // is overwritten at once rather than shown as typed.
                    countTextFieldValue = newCount.toTextFieldValue()
                    setCount(newCount)
                } else if (forceDefaultValue) {
                    // Reached for text toIntOrNull cannot parse, such as empty text, non-digits or
                    // a number beyond Int range; when forced, the default quantity replaces it.
                    countTextFieldValue = defaultPrintQuantity.toTextFieldValue()
                    setCount(defaultPrintQuantity)
                } else {
                    // Otherwise the field is cleared and -1 tells the caller it is empty; the
                    // keyboard effect refills it with the default on the next keyboard change.
                    countTextFieldValue = TextFieldValue()
                    setCount(-1)
                }
            },
            textStyle = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            modifier = Modifier
                .focusRequester(focusRequester)
                .wrapContentSize()
                .weight(1f, fill)
        )
        val plusTint = if (canPlus(maxCount)) {
            colorResource(R.color.common_plus_button_background)
        } else {
            colorResource(R.color.recipe_fragment_minus_disabled)
        }
        Image(
            painter = painterResource(R.drawable.ic_labeling_plus),
            contentDescription = null,
            colorFilter = ColorFilter.tint(plusTint),
            modifier = Modifier
                .pointerInput(Unit) {
                    // Mirrors the minus button, gated by canPlus so presses once the value has
                    // reached maxCount are ignored.
                    detectTapGestures(
                        onDoubleTap = {},
                        onLongPress = {
                            if (canPlus(maxCount)) {
                                onPlusLongClick()
                            }
                        },
                        onPress = {
                            if (canPlus(maxCount)) {
                                onPlusClick(it)
                            }
                        },
                        onTap = {}
                    )
                }
                .width(padding)
                .height(padding)
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
fun keyboardAsState(): State<Keyboard> {
    // Starts as Closed and changes only after the first global layout callback.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        // Runs on every layout pass of the view tree, so the state is recomputed whenever the
        // visible window frame changes.
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height

            // Rect.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - rect.bottom

            // Example: a root height of 2000 and a visible bottom of 1200 give 800, above the 300
            // threshold, so Opened; a bottom of 1900 gives 100 and Closed.
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                // 0.15 ratio is perhaps enough to determine keypad height
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        // Removes the listener when the composable leaves composition or the view changes, so no
        // old listener keeps writing into this state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}

/** Whether the soft keyboard is shown, as keyboardAsState reports it. */
enum class Keyboard {
    Opened, Closed
}
