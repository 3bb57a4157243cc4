/*
 * Shows the cancel string in the primary color on the button that backs out of the failed-submit
 * confirmation.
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
 * SMALL CLASS: ConfirmCancelButtonLabel
 *
 * Purpose:
 * - Label for "Cancel" button (failed confirmation).
 */
internal class ConfirmCancelButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        // Read from the Context held since construction, each time drawLabel runs.
        val label = context.getString(StringResources2.cancel)
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
