/*
 * Holds themed drawable resource ids and a shared flow of the active set. The toolbar logo comes
 * from the commonToolbarLogo theme attribute, with common_toolbar_logo as the default.
 */
package theme2

import android.content.Context
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.MutableStateFlow
import theme.getThemeResourceId

data class ZYDrawablesScheme(
    @DrawableRes val toolbarLogo: Int
) {
    companion object {
        /**
         * Reading this before assignment throws; it is set by ZYTheme.initSchemes or
         * ensureCurrent.
         */
        lateinit var current: MutableStateFlow<ZYDrawablesScheme>

        fun createDefault(context: Context): ZYDrawablesScheme {
            return ZYDrawablesScheme(
                toolbarLogo = context.getThemeResourceId(
                    app.resources2.R.attr.commonToolbarLogo,
                    app.resources2.R.drawable.common_toolbar_logo
                )
            )
        }

        /**
         * Keeps an existing flow, so a scheme set earlier is not replaced.
         */
        fun ensureCurrent(context: Context) {
            if (!::current.isInitialized) {
                current = MutableStateFlow(createDefault(context))
            }
        }
    }
}
