/*
 * Holds two fixed pieces of button content, abort and clear, each a white 10sp normal-weight text
 * read from string resources. As object properties, each lambda is a single instance reused
 * wherever it is passed, rather than being created at each call site.
 */
package app.printers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.StringResources2

object PrintersListItemSingletons {
    /**
     * The RowScope receiver lets this serve as a row-style content slot, such as a Material
     * button's content.
     */
    val abortButtonLambda: @Composable RowScope.() -> Unit = {
        val abortText = stringResource(StringResources2.printer_abort)

        Text(
            text = abortText,
            color = colorResource(ColorIds.white),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
    }
    /**
     * Styled the same as abortButtonLambda; only the string resource differs.
     */
    val clearButtonLambda: @Composable RowScope.() -> Unit = {
        val clearText = stringResource(StringResources2.clear)

        Text(
            text = clearText,
            color = colorResource(ColorIds.white),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
