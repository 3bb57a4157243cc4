/*
 * Draws a clickable toolbar row with a user icon followed by either the selected user session's
 * name and time or a centered "select user" prompt. The selected session arrives through the view
 * model's state flow, is collected inside a LaunchedEffect and copied into local Compose state, so
 * each emission recomposes the row. The showText flag picks one of two sets of padding, icon size,
 * text color, text size and icon tint. SessionViewCompose renders the two-line session text once a
 * session is present.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.viewmodel.SelectionViewModel
import com.bridabex.goops.viewmodel.UserSession

import kotlinx.coroutines.flow.collectLatest

@Composable
fun LeftMenuToolbar(
    viewmodel: SelectionViewModel?,
    showText: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // Starts as null and stays null until the flow emits. A null viewmodel or a null emission
    // keeps the prompt text on screen.
    var selectedUser by remember { mutableStateOf<UserSession?>(null) }
    
    // The effect is keyed on the flow reference, so a new view model or flow cancels the old
    // collection and starts a new one. With a null viewmodel the effect body does nothing.
    LaunchedEffect(viewmodel?.state) {
        viewmodel?.state?.collectLatest {
            selectedUser = it
        }
    }
    
    val layoutPadding = if (showText) {
        dimensionResource(R.dimen.unit_16)
    } else {
        dimensionResource(R.dimen.unit_20)
    }
    
    // This size also serves as the row's start padding below. For example, with showText true,
    // unit_30 is used both as the icon size and as the indent in front of the icon.
    val iconSize = if (showText) {
        dimensionResource(R.dimen.unit_30).value.dp
    } else {
        dimensionResource(R.dimen.unit_20).value.dp
    }
    
    val textColor = if (showText) {
        colorResource(R.color.sliding_menu_text_item)
    } else {
        colorResource(R.color.toolbar_user_session_text_color)
    }
    
    val textSize = if (showText) {
        dimensionResource(R.dimen.unit_20_text).value.sp
    } else {
        dimensionResource(R.dimen.unit_13_text).value.sp
    }
    
    // The user icon is only tinted in some app flavors
    val colorFilter = if (AppFlavor.isIconTintEnabled()) {
        if (showText) {
            ColorFilter.tint(colorResource(R.color.sliding_menu_text_item))
        } else {
            ColorFilter.tint(colorResource(R.color.white))
        }
    } else {
        null
    }
    
    // The row stays clickable when onClick is null, but a click then does nothing. Because
    // clickable comes first in the chain, the touch area includes the background and the padding.
    Row(
        modifier = Modifier
            .clickable { onClick?.let { it() } }
            .background(colorResource(R.color.select_user_menu_background_color))
            .padding(start = iconSize, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.left_menu_user_icon),
            contentDescription = "User Icon",
            modifier = Modifier.size(33.dp),
            colorFilter = colorFilter
        )
        
        // selectedUser is a delegated property, so Kotlin cannot smart-cast it to non-null here.
        // That is why its fields are read with safe calls.
        if (selectedUser != null) {
            SessionViewCompose(
                sessionName = selectedUser?.name,
                sessionTime = selectedUser?.time,
                startPadding = layoutPadding
            )
        } else {
            // weight(1f) gives the prompt all the width left after the icon, so TextAlign.Center
            // centers it within that remaining space.
            androidx.compose.material.Text(
                text = stringResource(R.string.select_user),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = layoutPadding),
                color = textColor,
                fontSize = textSize,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun SessionViewCompose(
    sessionName: String?,
    sessionTime: String?,
    startPadding: Dp
) {
    // The column fills the width left after the icon, with a fixed 12dp inset on the right.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = startPadding, top = 4.dp, end = 12.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null values are shown as empty text, so both lines and the 2dp gap keep their layout.
        Text(
            text = sessionName ?: "",
            color = colorResource(id = R.color.common_toolbar_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = sessionTime ?: "",
            color = colorResource(id = R.color.common_toolbar_text),
            fontSize = 12.sp
        )
    }
}
