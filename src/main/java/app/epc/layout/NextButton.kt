/*
 * Draws a tappable row with a one-line bold label followed by a right-arrow image, and calls
 * onNextClicked when the row is tapped. Despite its name, backgroundColor only tints the arrow and
 * is never used as a background. The row wraps its content in both directions, so its size follows
 * the label and the fixed 25dp icon.
 */
package app.epc.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.DrawableResources

@Composable
fun NextButton(text: String, backgroundColor: Color, textColor: Color, onNextClicked: () -> Unit) {

    // Padding is applied before clickable, so the 10dp margin around the row does not respond to
    // taps.
    Row (
        modifier = Modifier
            .padding(10.dp)
            .wrapContentWidth()
            .wrapContentHeight()
            .clickable {
                onNextClicked()
            },
        verticalAlignment = Alignment.CenterVertically

    ) {
        // A long label is cut to one line with an ellipsis so the arrow keeps its place beside it.
        Text(
            text = text,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        // The arrow's content description reuses the label text.
        Image(
            painter = painterResource(DrawableResources.arrow_right),
            contentDescription = text,
            modifier = Modifier
                .size(25.dp),
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(backgroundColor)
        )
    }
}
