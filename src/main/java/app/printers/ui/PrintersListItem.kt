/*
 * Draws one printer card for a list and passes every tap back to the caller through its callbacks.
 * The composable holds no state of its own and reads only its parameters. The top row shows a
 * tinted printer icon, the name and label size from SinglePrinterView, and, when there is an
 * error, a warning icon with a one-line message. Below that row the card shows either Abort and
 * Clear buttons or a Connect/Disconnect link. The same non-blank check on errorMessage controls
 * both the header warning and the button row, so they always appear or hide together.
 */
package app.printers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.R
import com.bridabex.goops.pricing.layout.home.SinglePrinterView

/**
 * Passing null for onItemClick makes the whole card ignore taps, while the connect, abort and
 * clear actions always need a handler; name may be null and goes straight to SinglePrinterView.
 */
@Composable
fun PrintersListItem(
    name: String?,
    labelSize: String,
    errorMessage: String?,
    isConnected: Boolean,
    onItemClick: (() -> Unit)?,
    onConnectClick: () -> Unit,
    onDisconnectClick: () -> Unit,
    onAbortErrorClick: () -> Unit,
    onClearErrorClick: () -> Unit,
) {
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(enabled = onItemClick != null) {
                    onItemClick?.invoke()
                },
        shape = RoundedCornerShape(10.dp)
    ) {
        // The white background is drawn inside the Surface's 10dp rounded clip, and the padding
        // comes after it, so the padding area is also white.
        Column(
            modifier =
                Modifier
                    .background(color = colorResource(id = ColorIds.white))
                    .padding(start = 12.dp, end = 12.dp, top = 13.dp, bottom = 14.dp),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = colorResource(id = ColorIds.transparent)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_printing),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(26.dp)
                            .height(19.dp)
                            .padding(top = 2.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = ColorIds.dark_gray1)),
                )

                // weight with fill = false lets the name box shrink to fit its content but never
                // grow past the width left over. Row measures this weighted child after its
                // unweighted siblings, so the warning icon and the error text (up to 200dp) get
                // their space first, and a long printer name is the part that gets squeezed.
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp, start = 6.dp)
                        .weight(1f, fill = false)
                ) {
                    SinglePrinterView(name, labelSize)
                }

                // isNullOrBlank counts null, an empty string and whitespace-only text such as "  "
                // as no error, so in those cases the card shows the Connect/Disconnect link
                // instead of the buttons.
                if (!errorMessage.isNullOrBlank()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_icon_timer_template_label_warning),
                        contentDescription = null,
                        modifier = Modifier.height(15.dp).width(24.dp)
                            .padding(start = 4.dp, end = 4.dp),
                    )
                    // The message stays on one line, is capped at 200dp and ends with an ellipsis
                    // when it runs past that width.
                    Text(
                        text = errorMessage,
                        modifier = Modifier.wrapContentWidth(align = Alignment.Start)
                            .widthIn(max = 200.dp),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(id = ColorIds.dark_gray1),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    )
                }
            }

            // This must stay the same test as the header check above, or the warning text and the
            // Abort/Clear buttons could show up without each other.
            if (!errorMessage.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(18.dp))

                // A start padding of 32dp lines the buttons up under the printer name, because the
                // icon is 26dp wide and the name box adds 6dp of start padding (26 + 6 = 32).
                Row(
                    modifier = Modifier.padding(start = 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(11.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 64x28dp size with zero content padding leaves room for the 10sp
                    // label without it being clipped.
                    Button(
                        onClick = { onAbortErrorClick() },
                        modifier = Modifier.width(64.dp).height(28.dp),
                        shape = RoundedCornerShape(5.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = ColorIds.colorPrimary)),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.abort),
                            color = colorResource(id = ColorIds.white),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    Button(
                        onClick = { onClearErrorClick() },
                        modifier = Modifier.width(64.dp).height(28.dp),
                        shape = RoundedCornerShape(5.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = ColorIds.colorPrimary)),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.clear),
                            color = colorResource(id = ColorIds.white),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            } else {
                // Padding is applied before clickable, so the tap area covers only the text and
                // its immediate bounds, not the 32dp indent.
                Box(
                    modifier =
                        Modifier
                            .padding(start = 32.dp, top = 7.dp, end = 10.dp, bottom = 1.dp)
                            .clickable {
                                // isConnected is read when the tap happens. The label below uses
                                // the same flag, so the text shown always matches the callback
                                // that fires.
                                if (isConnected) {
                                    onDisconnectClick()
                                } else {
                                    onConnectClick()
                                }
                            },
                ) {
                    Text(
                        text = stringResource(id = if (isConnected) R.string.disconnect else R.string.connect),
                        color = colorResource(id = ColorIds.colorPrimary),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
