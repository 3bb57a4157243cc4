/*
 * Draws a full-width toolbar title strip: a padded Box painted in the given background colour,
 * holding one centred, semi-bold line of text. By default the background comes from a colour
 * resource and the size is 18sp, and callers can override either one. The text colour always comes
 * from a fixed resource.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R

/**
 * Default values are computed at composition time, so colorResource resolves the background colour
 * against the current resources each time the default is used.
 */
@Composable
fun TitleToolbarText(
    title: String,
    backgroundColor: Color = colorResource(id = R.color.media_title_background_mobile),
    fontSize : TextUnit = 18.sp
) {
    // Padding comes after background in the chain, so the colour fills the 10dp inset too and the
    // text sits inside it.
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(10.dp),
        contentAlignment = Alignment.CenterStart
    ){
        // The child's align(Center) overrides the Box's CenterStart, and the single line with
        // ellipsis stops long titles from growing the strip's height.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.common_sub_toolbar_text),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = fontSize, fontWeight = FontWeight.SemiBold)
        )
    }
}
