/*
 * Composition local that defaults to DimenScheme.current's value, so initialize must have run
 * before it is read without a provider.
 */
package theme2

import androidx.compose.runtime.staticCompositionLocalOf

val LocalZYDimenScheme = staticCompositionLocalOf {
    DimenScheme.current.value
}
