package app.inspection

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Readers only see values provided under this same instance, so keep it one shared object.
 */
public object InspectionTables {
    // Composition local for the inspection tables; holds null by default.
    val LocalInspectionTables: ProvidableCompositionLocal<Set<Any>?> =
        staticCompositionLocalOf<Set<Any>?> { null }
}
