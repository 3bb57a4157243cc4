/*
 * Renders a controlled, single-line search field: the caller owns the query text, receives each
 * edit through onQueryChanged and must pass the new value back as query for it to appear. The
 * outer row splits its space by weight between the bordered input area and an optional trailing
 * spacer. Inside the input area, a search icon, the text field and a clear icon share one
 * FocusRequester and the software keyboard controller. Tapping the icon focuses the field, and
 * submitting or clearing hides the keyboard. Whether the clear icon and the placeholder appear
 * depends on whether query is empty.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.bridabex.goops.R
import com.bridabex.ui.widgets.compose.modifierIf
import app.resources.ColorIds

@Composable
fun SearchBar(
    query:String,
    placeholder: String = "",
    placeholderColorId: Int = ColorIds.dark_gray1,
    onQueryChanged: (String) -> Unit,
    onClearSearchQuery:()-> Unit,
    onSearchSubmit: ((String)->Unit)? = null,
    modifier:Modifier,
    searchWeight:Float,
    trailingWeight:Float,
    borderColor: Color = Color.White,
    textColorId: Int = ColorIds.white,
    fillColor: Color = Color.Transparent,
    iconWidth:Int? = null,
    iconWeight: Float? = 0.2f,
    iconPad:Float? = 0.1f,
    fontSize:TextUnit,
    trailingPad:Int?=null,
    textColor: Color = Color.White,
    isFocusable: Boolean = true,
    maxLines: KeyboardType,
    maxLength: Int? = null,
) {
    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // text field is the same one the search icon triggers.
    val focusRequester = remember { FocusRequester() }
    // The controller can be null when no software keyboard is available, which is why every use
    // below goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier=modifier,
    ){
        Row(
            modifier = Modifier
                .weight(searchWeight)
                .padding(5.dp)
                .fillMaxHeight()
                .background(color = fillColor, shape = RoundedCornerShape(7.dp))
                // The border is only drawn when isFocusable is set
                .modifierIf(isFocusable){
                    border(
                        width = 1.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(7.dp)
                    )
                },
        ){
            // The icon modifier is built step by step so that width and weight are added only when
            // their parameters are non-null. Because iconWeight defaults to 0.2f, a weight is
            // applied unless the caller passes null explicitly.
            var iconModifier = Modifier.padding(start = 7.dp, end = 5.dp)
            if (iconWidth != null) {
                iconModifier = iconModifier.width(iconWidth.dp)
            }
            if (iconWeight != null) {
                iconModifier = iconModifier.weight(iconWeight)
            }
            Icon(
                painter = painterResource(R.drawable.search_icon),
                contentDescription = null,
                modifier = iconModifier
                    .clickable {
                        // This works because the same focusRequester is attached to the text field
                        // below, which is always composed.
                        focusRequester.requestFocus()
                    }
                    .align(Alignment.CenterVertically)
                    .fillMaxHeight(),
                tint = colorResource(textColorId)
            )
            Row(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .fillMaxHeight()
            ) {
                // The parameter maxLines is passed as the keyboard type, and imeAction is forced
                // to Done. Edits are cut to maxLength before they reach onQueryChanged, so with
                // maxLength 4, pasting "abcdef" reports "abcd". Both Done and Search hide the
                // keyboard and hand the current query to onSearchSubmit, if one was given.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(keyboardType = maxLines).copy(imeAction = ImeAction.Done),
                    onValueChange = {newValue->
                        onQueryChanged(if (maxLength != null) newValue.take(maxLength) else newValue)
                    },
                    value = query,
                    textStyle = TextStyle(color = textColor, fontSize = fontSize),
                    cursorBrush = SolidColor(value = colorResource(textColorId)),
                    singleLine = true,
                    maxLines = 1,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            onSearchSubmit?.invoke(query)
                        },
                        onSearch = {
                            keyboardController?.hide()
                            onSearchSubmit?.invoke(query)
                        },
                    ),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.padding(2.dp)) {
                            // The placeholder is drawn in the same Box as the inner field, so it
                            // shows under the cursor only while query is empty.
                            if (query.isEmpty())
                                Text(
                                    text = placeholder,
                                    color = colorResource(placeholderColorId)
                                )

                            innerTextField()
                        }
                    },

                    )
                // The clear icon appears only when there is text to clear. Tapping it leaves
                // emptying the query to onClearSearchQuery and then hides the keyboard.
                if (query.isNotEmpty()) {
                    var clearModifier = Modifier.padding(end = 7.dp)
                    if (trailingPad != null) {
                        clearModifier = clearModifier.width(trailingPad.dp)
                    }
                    // When iconPad (default 0.1f) is non-null, it becomes the clear icon's weight
                    // in the inner row. When trailingPad is set, it adds a fixed width in dp.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = (if (iconPad != null) clearModifier.weight(iconPad) else clearModifier)
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically)
                            .clickable {
                                onClearSearchQuery()
                                keyboardController?.hide()
                            },
                        tint = textColor
                    )
                }
            }
        }
        // Compose rejects a weight of zero, so the spacer is composed only when trailingWeight is
        // non-zero. A value of 0f lets the search area take the full row.
        if (trailingWeight != 0f) {
            Spacer(modifier= Modifier.weight(trailingWeight))
        }
    }
}
