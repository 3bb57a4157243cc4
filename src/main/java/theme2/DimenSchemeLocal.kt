package theme2

import androidx.compose.runtime.y_2

/**
 * Reading DimenScheme.current inside this lambda throws if DimenScheme.initialize has not run yet.
 */
val LocalZYDimenScheme = y_2.f {
    DimenScheme.current.value
}
