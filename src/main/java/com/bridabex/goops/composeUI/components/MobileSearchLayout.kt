/*
 * Draws a search bar that slides open and closed with `visible`: a search icon, a single-line text
 * field with a placeholder, and a clear button while there is text. The query state lives with the
 * caller: the bar shows `query`, sends each edit out through `onQueryChanged`, and sends clearing
 * through `onClearSearchQuery`. The bar itself keeps only a focus requester and the keyboard
 * controller. A search is sent by tapping the icon or by the keyboard's done or search action, and
 * each of these passes the current `query` to `onSearch`.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import commonui.R as CommonR

/**
 * `placeholderColor` is a color resource id passed to `colorResource`, not a `Color`. The
 * `backgroundColor` default is read during composition, so it follows the current resource
 * configuration.
 */
@Composable
fun MobileSearchLayout(
    query: String,
    placeholder: String = "",
    placeholderColor: Int = CommonR.color.white,
    backgroundColor: Color = colorResource(R.color.media_module_search_background),
    onQueryChanged: (String) -> Unit,
    onClearSearchQuery: () -> Unit,
    visible: Boolean,
    onSearch: ((String) -> Unit)? = null,
    requestFocus: Boolean = true,
    keyboardType: KeyboardType
) {

    // The controller can be null when no software keyboard is available, which is why every call
    // on it uses `?.`.
    val keyboardController = LocalSoftwareKeyboardController.current
    // `remember` keeps one requester across recompositions, so the icon tap, the launched effect
    // and the field's `focusRequester` modifier all act on the same field.
    val focusRequester = remember { FocusRequester() }

    // The content is only in composition while visible or during the shrink animation, so its
    // effects restart each time the bar reappears.
    AnimatedVisibility(visible = visible, enter = expandVertically(), exit = shrinkVertically()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.media_module_search_layout_background)), contentAlignment = Alignment.TopStart
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .height(38.dp)
                .background(backgroundColor, RoundedCornerShape(10.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val iconColor = colorResource(R.color.media_module_search_icon_color)
                Icon(painter = painterResource(R.drawable.search_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 7.dp, top = 5.dp, bottom = 5.dp, end = 10.dp)
                        .clickable {
                            // With `onSearch` set, a tap sends the query and hides the keyboard
                            // before asking for focus. Without it, a tap only moves focus to the
                            // field.
                            if (onSearch != null) {
                                onSearch(query)
                                keyboardController?.hide()
                            }
                            focusRequester.requestFocus()
                        },
                    tint = iconColor
                )

                // The field shows `query`, not text it stores itself. A typed character appears
                // only after the caller feeds the new value back as `query`.
                BasicTextField(
                    value = query,
                    onValueChange = { newValue -> onQueryChanged(newValue) },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(color = Color.White, fontSize = 17.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType).copy(imeAction = ImeAction.Default),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            onSearch?.invoke(query)
                        },
                        onSearch = {
                            keyboardController?.hide()
                            onSearch?.invoke(query)
                        }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier
                            .padding(2.dp)) {
                            // The placeholder sits under the inner field in the same box and is
                            // dropped as soon as `query` has one character, so the two never
                            // overlap.
                            if (query.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = colorResource(placeholderColor)
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                // `LaunchedEffect(Unit)` runs once each time it enters composition, not on every
                // recomposition. It runs on first show, on each reappearance, or when
                // `requestFocus` turns true.
                if (requestFocus) {
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }

                // The clear icon exists only while `query` is non-empty. Tapping it calls
                // `onClearSearchQuery`, and the icon goes away once the caller passes an empty
                // query.
                if (query.isNotEmpty()) {
                    val clearIconColor = colorResource(R.color.media_module_search_icon_color)
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 0.dp, bottom = 0.dp, end = 7.dp, start = 0.dp)
                            .clickable { onClearSearchQuery() },
                        tint = clearIconColor
                    )
                }

            }
        }
    }
}
