/*
 * Draws the small status line under a chat message: an icon plus a label whose look depends on a
 * MessageReceiptPosition. The row slides vertically and its text fades as isShowing changes.
 * MessageReceipt forwards to MessageReceiptContent, which builds one Boolean transition from
 * isShowing and derives a y offset and a text alpha from it. It composes the row only while that
 * offset is above a visibility threshold. Inbound positions put the icon before the text; outbound
 * positions put the text first and give the icon a scale that pulses endlessly while sending and
 * settles once after the switch to sent.
 */
package zendesk.ui.compose.android.conversation

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.MessageReceiptPosition
import zendesk.ui.compose.android.common.model.MessageReceiptPosition.INBOUND
import zendesk.ui.compose.android.common.model.MessageReceiptPosition.INBOUND_FAILED
import zendesk.ui.compose.android.common.model.MessageReceiptPosition.OUTBOUND_FAILED
import zendesk.ui.compose.android.common.model.MessageReceiptPosition.OUTBOUND_SENDING
import zendesk.ui.compose.android.common.model.MessageReceiptPosition.OUTBOUND_SENT
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.getMaxWeight
import zendesk.ui.compose.android.theme.getMessageReceiptPivotFractionX
import zendesk.ui.compose.android.theme.getMessageReceiptPivotFractionY
import zendesk.ui.compose.android.theme.getMessageReceiptScaleTargetValue
import zendesk.ui.compose.android.theme.getMessageReceiptTextSize
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding
import zendesk.ui.compose.android.utils.mirror

/**
 * Message receipt is on UI for displaying message status.
 *
 * @param text String for message status
 * @param labelColor Text color
 * @param iconColor Message receipt UI icon color for the current state
 * @param position State of the message to be presented
 * @param isShowing Displays message status UI if true otherwise hides it.
 * @param modifier [Modifier] for this content.
 */
@Composable
fun MessageReceipt(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier
) {
    // Public entry point; it passes every argument through unchanged, so all behaviour lives in
    // MessageReceiptContent.
    MessageReceiptContent(
        text = text,
        labelColor = labelColor,
        iconColor = iconColor,
        position = position,
        isShowing = isShowing,
        modifier = modifier,
    )
}

@Composable
private fun MessageReceiptContent(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier,
) {
    val iconRes = position.iconResource()
    // The transition is created outside the if below, so the offset keeps animating, and can bring
    // the row back, while the row itself is not composed.
    val isVisibleTransition = updateMessageReceiptTransition(isShowing)
    val rowOffsetY = animateMessageReceiptOffsetY(
        isVisibleTransition
    )
    // Sending and sent receipts align their children to the top of the row, while inbound and both
    // failed states centre them vertically.
    val verticalAlignment = when (position) {
        OUTBOUND_SENDING,
        OUTBOUND_SENT,
        -> Alignment.Top
        INBOUND,
        INBOUND_FAILED,
        OUTBOUND_FAILED,
        -> Alignment.CenterVertically
    }

    // Example: hiding moves the offset linearly from 0 dp to -14 dp, and the row is dropped once
    // it passes -12 dp, about six sevenths of the way. Showing waits 600 ms, and the row reappears
    // only once the offset rises back to -12 dp, so the first stretch of that slide is never
    // drawn.
    if (isVisible(rowOffsetY)) {
        Row(
            modifier = modifier
                .offset(y = rowOffsetY),
            verticalAlignment = verticalAlignment
        ) {

            // This is read inside the row, so the alpha animation exists only while the row is
            // composed; it shares the isShowing transition with the offset but has its own delay
            // and duration.
            val textAlpha = animateTextAlpha(
                isVisibleTransition
            )

            // Inbound positions lay out icon then text; every outbound position, failed included,
            // lays out text then icon and gets the scale animation.
            when (position) {
                INBOUND,
                INBOUND_FAILED,
                -> {
                    InboundMessage(
                        iconRes = iconRes,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        textAlpha = textAlpha,
                    )
                }
                OUTBOUND_SENDING,
                OUTBOUND_SENT,
                OUTBOUND_FAILED,
                -> {
                    OutboundMessages(
                        iconRes = iconRes,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        textAlpha = textAlpha,
                        position = position
                    )
                }
            }
        }
    }
}

/**
 * Icon first, then the label with a small start gap; only the text fades with textAlpha, and the
 * icon has no content description and no scaling.
 */
@Composable
private fun RowScope.InboundMessage(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float
) {
    MessageReceiptIcon(
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
        modifier = Modifier
    )
    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .padding(start = dimensionResource(id = R.dimen.zuic_spacing_xx_small))
            .alpha(textAlpha)
    )
}

/**
 * Text then icon, with the gap on the text's end side. The scale is applied through graphicsLayer,
 * so it changes only the drawn size around the pivot, not the space the icon takes in the row.
 */
@Composable
private fun RowScope.OutboundMessages(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float,
    position: MessageReceiptPosition
) {
    val rowScale = animateScale(
        position = position
    )

    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .alpha(textAlpha)
            .padding(end = dimensionResource(id = R.dimen.zuic_spacing_xx_small))
    )
    MessageReceiptIcon(
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
        modifier = Modifier
            .graphicsLayer {
                this.scaleX = rowScale
                this.scaleY = rowScale
                // The pivot fractions come from theme getters, so the point the pulse grows from
                // is set by the theme rather than here.
                this.transformOrigin = TransformOrigin(
                    pivotFractionX = getMessageReceiptPivotFractionX(),
                    pivotFractionY = getMessageReceiptPivotFractionY()
                )
            }
            .offset(
                x = if (position == OUTBOUND_FAILED) {
                    dimensionResource(id = R.dimen.zuic_message_receipt_icon_start_padding)
                } else {
                    0.dp
                }
            ),
    )
}

@Composable
private fun MessageReceiptIcon(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // Every receipt icon is tinted with iconColor through a ColorFilter, and mirror() is chained
    // after the caller's modifier.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier.mirror(),
        colorFilter = ColorFilter.tint(iconColor)
    )
}

@Composable
private fun MessageReceiptText(
    text: String,
    labelColor: Color,
    modifier: Modifier = Modifier,
) {
    // The font size comes from the theme getter and overrides the size in LocalTextStyle, which is
    // passed through applyFontPadding before use.
    Text(
        text = text,
        modifier = modifier,
        color = labelColor,
        fontSize = getMessageReceiptTextSize(),
        style = LocalTextStyle.current.applyFontPadding()
    )
}

@DrawableRes
private fun MessageReceiptPosition.iconResource(): Int = when (this) {
    INBOUND -> R.drawable.zuic_message_status_inbound
    INBOUND_FAILED,
    OUTBOUND_FAILED,
    -> R.drawable.zuic_message_status_outbound_failed
    OUTBOUND_SENDING -> R.drawable.zuic_message_status_outbound_sending
    OUTBOUND_SENT -> R.drawable.zuic_message_status_outbound_sending // same icon as previous state
}

/**
 * Return true is row offsetY is visible in a given window
 */
private fun isVisible(rowOffsetY: Dp): Boolean {
    // The threshold sits 2 dp above the collapsed offset of -14 dp, so the hidden resting position
    // is never drawn.
    return rowOffsetY >= (-12).dp
}

@Composable
private fun updateMessageReceiptTransition(
    isVisible: Boolean,
) = updateTransition(isVisible, label = "MessageReceiptTransition")

@Composable
private fun animateMessageReceiptOffsetY(
    visibilityTransition: Transition<Boolean>,
): Dp {
    // The 600 ms delay applies only when animating toward visible, so showing waits before sliding
    // while hiding starts at once; no duration is given, so the tween's default applies.
    val rowOffsetY by visibilityTransition.animateDp(
        transitionSpec = {
            tween(
                delayMillis = if (targetState) MESSAGE_RECEIPT_OFFSET_TRANSITION_DELAY else 0,
                easing = LinearEasing
            )
        },
        label = "AnimateMessageReceiptOffsetY"
    ) { isVisible ->
        if (isVisible) {
            ROW_MESSAGE_RECEIPT_OFFSET_EXPANDED
        } else {
            ROW_MESSAGE_RECEIPT_OFFSET_COLLAPSED
        }
    }
    return rowOffsetY
}

@Composable
private fun animateTextAlpha(
    visibilityTransition: Transition<Boolean>,
): Float {
    // Alpha is animated as a Dp between 0 dp and 1 dp, and its raw value is returned as a float
    // from 0 to 1; the 300 ms delay and 300 ms duration apply in both directions.
    val textAlpha by visibilityTransition.animateDp(
        transitionSpec = {
            tween(
                durationMillis = MESSAGE_RECEIPT_TEXT_TRANSITION_DURATION,
                delayMillis = MESSAGE_RECEIPT_TEXT_TRANSITION_DELAY,
                easing = LinearEasing
            )
        },
        label = "AnimateTextAlpha"
    ) { isVisible ->
        if (isVisible) {
            MESSAGE_RECEIPT_TEXT_ALPHA_VISIBLE
        } else {
            MESSAGE_RECEIPT_TEXT_ALPHA_HIDDEN
        }
    }
    return textAlpha.value
}

@Composable
private fun animateScale(
    position: MessageReceiptPosition
): Float {
    // Two animations run side by side: an endless swing between getMaxWeight() and the scale
    // target, and a transition keyed on position that follows the endless value while sending.
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
    val transition = updateTransition(position, label = "PulsingTransition")
    // RepeatMode.Reverse runs each 600 ms leg back the way it came, so one full pulse out and back
    // takes 1200 ms.
    val infiniteScale by infiniteTransition.animateFloat(
        initialValue = getMaxWeight(),
        targetValue = getMessageReceiptScaleTargetValue(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = MESSAGE_RECEIPT_SCALE_TRANSITION_DURATION,
                easing = LinearOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "InfiniteScale"
    )
    // While the position is OUTBOUND_SENDING the target tracks infiniteScale. On the change to
    // OUTBOUND_SENT the target becomes the scale target value, so the scale eases once, over 600
    // ms, from wherever the pulse was.
    val oneTimePulse by transition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = MESSAGE_RECEIPT_SCALE_TRANSITION_DURATION,
                easing = LinearOutSlowInEasing
            )
        },
        label = "OneTimePulse"
    ) { animState ->
        if (animState == OUTBOUND_SENDING) {
            infiniteScale
        } else {
            getMessageReceiptScaleTargetValue()
        }
    }
    // Sending reads the endless value directly and sent reads the one-shot value. The remaining
    // outbound position, OUTBOUND_FAILED, sits at getMaxWeight().
    return when (position) {
        OUTBOUND_SENDING -> infiniteScale
        OUTBOUND_SENT -> oneTimePulse
        else -> getMaxWeight()
    }
}

/**
 * Delay before the slide toward visible; hiding uses no delay.
 */
private const val MESSAGE_RECEIPT_OFFSET_TRANSITION_DELAY = 600

/**
 * The collapsed offset lies below the -12 dp cut-off in isVisible, so a fully hidden row is not
 * composed at all.
 */
private val ROW_MESSAGE_RECEIPT_OFFSET_COLLAPSED = (-14).dp
private val ROW_MESSAGE_RECEIPT_OFFSET_EXPANDED = 0.dp

private const val MESSAGE_RECEIPT_TEXT_TRANSITION_DURATION = 300
private const val MESSAGE_RECEIPT_TEXT_TRANSITION_DELAY = 300

/**
 * These Dp values serve as plain alpha numbers; animateTextAlpha reads only their value.
 */
private val MESSAGE_RECEIPT_TEXT_ALPHA_VISIBLE = 1.dp
private val MESSAGE_RECEIPT_TEXT_ALPHA_HIDDEN = 0.dp

/**
 * Used for each leg of the endless pulse and for the single settle after sending ends.
 */
private const val MESSAGE_RECEIPT_SCALE_TRANSITION_DURATION = 600

@PreviewThemes
@Composable
private fun PreviewInboundMessageReceipt() {
    // Each preview wraps the receipt in the theme and a Surface with isShowing true, so the row
    // starts at rest and visible, and only the position, text and colours differ between previews.
    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Just now",
                labelColor = colorResource(id = R.color.zuia_color_black_65p),
                iconColor = colorResource(id = R.color.zuia_color_black_65p),
                position = INBOUND,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundSendingMessageReceipt() {
    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sending...",
                labelColor = colorResource(id = R.color.zuia_color_outbound_sending),
                iconColor = colorResource(id = R.color.zuia_color_outbound_sending),
                position = OUTBOUND_SENDING,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundSentMessageReceipt() {
    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sent",
                labelColor = colorResource(id = R.color.zuia_color_black_65p),
                iconColor = colorResource(id = R.color.zuia_color_outbound_sent),
                position = OUTBOUND_SENT,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundFailedMessageReceipt() {
    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = colorResource(id = R.color.zuia_color_red),
                iconColor = colorResource(id = R.color.zuia_color_red),
                position = OUTBOUND_FAILED,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewInboundFailedMessageReceipt() {
    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = colorResource(id = R.color.zuia_color_red),
                iconColor = colorResource(id = R.color.zuia_color_red),
                position = INBOUND_FAILED,
                isShowing = true
            )
        }
    }
}
