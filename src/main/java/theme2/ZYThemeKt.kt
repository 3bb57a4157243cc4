/*
 * Wraps content in the app's theme: it collects the scheme flows into Compose state, provides them
 * through composition locals and picks a Material color scheme. ZYTheme adds a Surface and never
 * applies the Android theme, so the flows must already be set, for example by ZYTheme.initSchemes.
 */
package theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun ZYTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    ZYThemeComponent(
        darkTheme = darkTheme
    ) {
        Surface(
            content = content
        )
    }
}

@Composable
fun ZYThemeComponent(
    darkTheme: Boolean = false,
    applyTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Sets the context theme and initializes the schemes before they are collected below; without
    // applyTheme, an unassigned current flow throws on access.
    if (applyTheme) {
        val context = LocalContext.current
        context.setTheme(app.resources2.R.style.ZYBase_Common_ADTheme_DayNight)

        ConnectionColors.initialize(context)
        DimenScheme.initialize(context)
        ZYDrawablesScheme.ensureCurrent(context)
    }

    val colors = (
        if (darkTheme) ConnectionColors.getDark() else ConnectionColors.getLight()
        ).collectAsState()
    val dimens = (DimenScheme.current).collectAsState()
    val drawables = (ZYDrawablesScheme.current).collectAsState()

    // Material Color Scheme
    val materialColorScheme = if (!darkTheme && !(isSystemInDarkTheme() && ZYTheme.getSupportsDarkTheme())) {
        lightColorScheme()
    } else if (darkTheme) {
        darkColorScheme(
            surface = Color.White,
            onSurface = Color.Black
        )
    } else {
        darkColorScheme()
    }

    CompositionLocalProvider(
        LocalZYColorScheme provides colors.readColors(),
        LocalZYDimenScheme provides dimens.readDimens(),
        LocalZYDrawableScheme provides drawables.readDrawables(),
    ) {
        MaterialTheme(
            colorScheme = materialColorScheme,
            content = content
        )
    }
}

/**
 * Each helper returns the state's current value, which becomes the value provided to its local.
 */
private fun State<ConnectionColors>.readColors() = this.value
private fun State<DimenScheme>.readDimens() = this.value
private fun State<ZYDrawablesScheme>.readDrawables() = this.value
