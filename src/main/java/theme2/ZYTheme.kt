/*
 * Gives composables typed access to the scheme values that ZYThemeComponent provides, and builds
 * the shared scheme flows from a Context. initSchemes assigns new flows unconditionally, unlike
 * ensureCurrent.
 */
package theme2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import kotlinx.coroutines.flow.MutableStateFlow

object ZYTheme {
    /**
     * Defaults to false, so the system dark setting is ignored until setSupportsDarkTheme(true) is
     * called.
     */
    private var supportsDarkTheme = false

    /**
     * Reads the nearest provided value; outside a provider the local's default is used.
     */
    val colors
        @Composable
        @ReadOnlyComposable
        get() = LocalZYColorScheme.current

    val dimens
        @Composable
        @ReadOnlyComposable
        get() = LocalZYDimenScheme.current

    val drawables
        @Composable
        @ReadOnlyComposable
        get() = LocalZYDrawableScheme.current

    fun getSupportsDarkTheme(): Boolean = supportsDarkTheme

    fun initSchemes(context: Context) {
        // Colors
        ConnectionColors.setLight(MutableStateFlow(ConnectionColors.createLight(context)))
        ConnectionColors.setDark(MutableStateFlow(ConnectionColors.createDark(context)))

        // Dimensions
        DimenScheme.current = MutableStateFlow(DimenScheme.fromContext(context))

        // Drawables
        ZYDrawablesScheme.current = MutableStateFlow(ZYDrawablesScheme.createDefault(context))
    }

    fun setSupportsDarkTheme(supported: Boolean) {
        supportsDarkTheme = supported
    }
}
