/*
 * Draws a tappable row with a left-arrow icon followed by a one-line label, and runs the callback
 * when the row is tapped. The icon is tinted with backgroundColor and the label uses textColor.
 */
package app.epc.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.bridabex.goops.R

@Composable
fun PreviousButton(text: String, backgroundColor: Color, textColor: Color, onPreviousCLicked: () ->Unit)
{
    val arrowModifier = Modifier.size(25.dp)

    Row(modifier = Modifier
        .padding(10.dp).wrapContentHeight().wrapContentWidth().clickable {
            onPreviousCLicked()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        // SrcIn keeps the drawable's alpha shape and fills it with backgroundColor. The label text
        // doubles as the icon's content description.
        Image(painter = painterResource(id = R.drawable.arrow_left), contentDescription = text, modifier = arrowModifier, alignment= Alignment.Center, colorFilter = ColorFilter.tint(backgroundColor, BlendMode.SrcIn))
        // With maxLines = 1 and Ellipsis, a label wider than the space available is cut off with
        // an ellipsis instead of wrapping.
        Text(text = text, color = textColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(fontSize = 18.sp,fontWeight =  FontWeight.Medium, textAlign = TextAlign.Start))

    }
}
