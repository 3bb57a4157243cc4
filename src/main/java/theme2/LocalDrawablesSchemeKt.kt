/*
 * Composition local for the drawable scheme; with no provider it reads ZYDrawablesScheme.current.
 */
package theme2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalZYDrawableScheme: ProvidableCompositionLocal<ZYDrawablesScheme> = staticCompositionLocalOf { ZYDrawablesScheme.current.value }
