/*
 * Composes the submit string as button text in the primary color resource.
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
 * SMALL CLASS: SubmitButtonLabel
 *
 * Purpose:
 * - Label for "Submit" button.
 */
internal class SubmitButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        val label = context.getString(StringResources2.submit)
        // The explicit color takes precedence over the button's content color, so every label
        // class in this package shows the same primary color.
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
