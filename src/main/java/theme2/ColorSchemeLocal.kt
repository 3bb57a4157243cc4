package theme2

import androidx.compose.runtime.y_2

/**
 * Built on first access rather than when the file loads.
 */
val LocalZYColorScheme by lazy {
    y_2.f {
        ConnectionColors.current.value
    }
}
