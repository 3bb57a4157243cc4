/*
 * Composes the reset string as dialog button text in the primary color resource.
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
 * SMALL CLASS: ResetButtonLabel
 *
 * Purpose:
 * - Label for "Reset" button.
 */
internal class ResetButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        // Looked up through the held Context on every call to drawLabel, so each recomposition
        // does one resource read.
        val label = context.getString(StringResources2.reset)
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
