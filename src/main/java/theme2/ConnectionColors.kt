package theme2

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.resources2.AttrIds
import kotlinx.coroutines.flow.MutableStateFlow
import theme.getThemeColor

/**
 * Colors of the current theme: the connection states (success, failure, checking) the screens
 * show. The light and the dark set are kept apart; [current] is the light set.
 */
data class ConnectionColors(
    val success: Color,
    val failure: Color,
    val checking: Color
) {
    companion object {
        private lateinit var light: MutableStateFlow<ConnectionColors>
        private lateinit var dark: MutableStateFlow<ConnectionColors>

        val current: MutableStateFlow<ConnectionColors>
            get() = light

        fun getLight(): MutableStateFlow<ConnectionColors> = light
        fun setLight(flow: MutableStateFlow<ConnectionColors>) { light = flow }
        fun getDark(): MutableStateFlow<ConnectionColors> = dark
        fun setDark(flow: MutableStateFlow<ConnectionColors>) { dark = flow }

        /**
         * Reads the colors from the theme of [context]
         */
        fun fromContext(context: Context) = ConnectionColors(
            success = Color(context.getThemeColor(AttrIds.commonSuccess)),
            failure = Color(context.getThemeColor(AttrIds.commonFailure)),
            checking = Color(context.getThemeColor(AttrIds.commonIconTint))
        )

        /**
         * Both sets read the same DayNight theme, so they follow the system's night mode.
         */
        fun createLight(context: Context) = fromContext(context)

        fun createDark(context: Context) = fromContext(context)

        /**
         * Sets both sets once from the theme of [context]; later calls do nothing.
         */
        fun initialize(context: Context) {
            if (!::light.isInitialized) light = MutableStateFlow(createLight(context))
            if (!::dark.isInitialized) dark = MutableStateFlow(createDark(context))
        }
    }
}
