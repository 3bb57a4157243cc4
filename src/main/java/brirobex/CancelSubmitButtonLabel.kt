/*
 * Renders the cancel string in the primary color for the button beside the submit confirmation; it
 * is a separate class, so changes here affect only this label.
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
 * SMALL CLASS: CancelSubmitButtonLabel
 *
 * Purpose:
 * - Label for "Cancel" button (submit confirmation).
 */
internal class CancelSubmitButtonLabel(
    private val context: Context
) {
    /**
     * Must be called from a composable context, because colorResource reads the current
     * composition.
     */
    @Composable
    fun drawLabel(textButton: RowScope) {
        val label = context.getString(StringResources2.cancel)
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
