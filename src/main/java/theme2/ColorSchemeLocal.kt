/*
 * Lazily creates a composition local that falls back to ConnectionColors.current.value when no
 * value is provided.
 */
package theme2

import androidx.compose.runtime.staticCompositionLocalOf

val LocalZYColorScheme by lazy {
    staticCompositionLocalOf {
        ConnectionColors.current.value
    }
}
