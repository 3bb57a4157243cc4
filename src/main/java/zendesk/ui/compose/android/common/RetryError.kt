package zendesk.ui.compose.android.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextSize
import zendesk.ui.compose.android.theme.retryErrorTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorTextSize
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding

@PreviewThemes
@Composable
private fun PreviewRetryError() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = "Something went wrong",
            retryButtonText = "Retry",
            onRetryButtonClick = {},
            retryErrorTextColor = Color.Black,
            retryButtonTextColor = Color.Blue,
            retryButtonIconColor = Color.Blue
        )
    }
}

/**
 * This preview checks wrapping and clipping when both texts are too long for one line.
 */
@PreviewThemes
@Composable
private fun PreviewRetryErrorLongTexts() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = "Longest longest longest longest longest longest longest of all time error text",
            retryButtonText = "Longest longest longest of all time text",
            onRetryButtonClick = {},
            retryErrorTextColor = Color.Black,
            retryButtonTextColor = Color.Blue,
            retryButtonIconColor = Color.Blue
        )
    }
}

/**
 * Displays a retry error with a text and a button that can be clicked to retry.
 * @param retryErrorText The text to be displayed as the retry error.
 * @param retryButtonText The text to be displayed on the retry button.
 * @param retryErrorTextColor The color of the retry error text.
 * @param retryButtonTextColor The color of the retry button text.
 * @param retryButtonIconColor The color of the retry button icon.
 * @param onRetryButtonClick The callback to be invoked when the retry button is clicked.
 * @param modifier The modifier to be applied to the retry error.
 * */
@Composable
fun RetryError(
    retryErrorText: String,
    retryButtonText: String,
    retryErrorTextColor: Color,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first. fillMaxWidth comes before padding, so the horizontal
    // spacing is inset within the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.zuic_spacing_large)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The line cap comes from a resource. Text past that many lines is clipped, which is
        // Text's default overflow.
        Text(
            text = retryErrorText,
            color = retryErrorTextColor,
            fontSize = retryErrorTextSize,
            fontWeight = FontWeight.Normal,
            lineHeight = retryErrorTextLineHeight,
            textAlign = TextAlign.Center,
            maxLines = integerResource(id = R.integer.zuic_retry_error_text_maximum_line),
            style = LocalTextStyle.current.applyFontPadding()
        )
        RetryErrorButton(
            retryButtonText = retryButtonText,
            retryButtonTextColor = retryButtonTextColor,
            retryButtonIconColor = retryButtonIconColor,
            onRetryButtonClick = onRetryButtonClick
        )
    }
}

/**
 * A button that can be clicked to retry the operation.
 * @param retryButtonText The text to be displayed on the button.
 * @param retryButtonTextColor The color of the button text.
 * @param retryButtonIconColor The color of the button icon.
 * @param onRetryButtonClick The callback to be invoked when the button is clicked.
 * @param modifier The modifier to be applied to the button.
 * */
@Composable
private fun RetryErrorButton(
    retryButtonText: String,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is clickable, so tapping either the text or the icon runs the retry callback.
    Row(
        modifier = modifier.clickable { onRetryButtonClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weight with fill = false lets the text shrink to leave room for the icon, so a long
        // label wraps instead of pushing the icon out of the row.
        Text(
            modifier = Modifier.weight(weight = maxWeight, fill = false),
            text = retryButtonText,
            fontSize = retryErrorButtonTextSize,
            lineHeight = retryErrorButtonTextLineHeight,
            textAlign = TextAlign.Center,
            color = retryButtonTextColor,
            style = LocalTextStyle.current.applyFontPadding()
        )
        // This spacer keeps a fixed gap between the label and the icon, however long the label
        // gets.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.zuic_spacing_x_small)))
        // The icon is decorative, so it has no content description and screen readers announce
        // only the button text.
        Icon(
            modifier = Modifier.size(dimensionResource(id = R.dimen.zuic_load_more_icon_size)),
            painter = painterResource(R.drawable.zuic_tap_to_refresh_icon),
            contentDescription = null,
            tint = retryButtonIconColor
        )
    }
}
