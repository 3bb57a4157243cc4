package com.bridabex.goops.settings.layout

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block used by SliderWithListOfValues to request focus.
 */
internal fun requestInitialFocus(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    focusRequester.requestFocus()
}
