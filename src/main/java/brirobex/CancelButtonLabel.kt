/*
 * Draws the cancel text for a dialog button, reading the string from the held Context on each
 * composition and showing it in the primary color resource.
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
 * SMALL CLASS: CancelButtonLabel
 *
 * Purpose:
 * - Label for "Cancel" button.
 */
internal class CancelButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        // The string comes from the Context passed to the constructor, not from the composition's
        // local context.
        val label = context.getString(StringResources2.cancel)
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
