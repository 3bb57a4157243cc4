/*
 * Shows the retry string in the primary color on the retry button of the failed-submit
 * confirmation, with the same code as RetryButtonLabel in a separate class.
 */
package brirobex

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.bridabex.goops.StringResources2
import app.resources.ColorIds

/**
 * SMALL CLASS: ConfirmRetryButtonLabel
 *
 * Purpose:
 * - Label for "Retry" button (failed confirmation).
 */
internal class ConfirmRetryButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        // The string id is retry, not cancel, unlike the sibling confirm label.
        val label = context.getString(StringResources2.retry)
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
