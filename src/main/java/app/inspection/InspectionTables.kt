package app.inspection

import androidx.compose.runtime.P0_2
import androidx.compose.runtime.y_2

/**
 * Readers only see values provided under this same instance, so keep it one shared object.
 */
public object InspectionTables {
    // Composition local for the inspection tables; holds null by default.
    val LocalInspectionTables: P0_2<Set<Any>?> =
        y_2.f<Set<Any>?> { null }
}
