/*
 * Composes the retry string as button text in the primary color, reading the string from the
 * Context passed at construction.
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
 * SMALL CLASS: RetryButtonLabel
 *
 * Purpose:
 * - Label for "Retry" button.
 */
internal class RetryButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        val label = context.getString(StringResources2.retry)
        // Text takes this color directly, so it overrides any content color set by the enclosing
        // button.
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
