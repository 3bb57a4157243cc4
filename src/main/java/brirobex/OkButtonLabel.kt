/*
 * Composes the OK string from StringResources2 as button text, colored with the primary color
 * resource.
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
 * SMALL CLASS: OkButtonLabel
 *
 * Purpose:
 * - Label for "OK" button.
 */
internal class OkButtonLabel(
    private val context: Context
) {
    @Composable
    fun drawLabel(textButton: RowScope) {
        val label = context.getString(StringResources2.ok)
        // colorResource resolves the color at composition time, while the text comes from the
        // constructor's Context.
        Text(label, color = colorResource(ColorIds.colorPrimary))
    }
}
