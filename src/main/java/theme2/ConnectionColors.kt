package theme2

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.resources2.AttrIds
import kotlinx.coroutines.flow.MutableStateFlow
import theme.getThemeColor

/**
 * Colors of the current theme: the connection states (success, failure, checking) the screens
 * show, and the colours of the buttons, edit texts, switch and action bar. The light and the dark set are kept apart; [current] is the light set.
 */
data class ConnectionColors(
    val success: Color,
    val failure: Color,
    val checking: Color,
    val primary: Color,
    val onPrimary: Color,
    val outlinedBorder: Color,
    val outlinedContent: Color,
    val background: Color,
    val text: Color,
    val hint: Color,
    val error: Color,
    val border: Color,
    val borderFocused: Color,
    val borderDisabled: Color,
    val surface: Color,
    val onSurface: Color,
    val uncheckedThumb: Color,
    val outline: Color,
    val buttonContent: Color,
    val centerContent: Color,
    val actionBarBackground: Color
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
            checking = Color(context.getThemeColor(AttrIds.commonIconTint)),
            primary = Color(context.getThemeColor(AttrIds.commonPrimaryButtonColor)),
            onPrimary = Color(context.getThemeColor(AttrIds.commonPrimaryButtonTextColor)),
            outlinedBorder = Color(context.getThemeColor(AttrIds.commonSecondaryButtonBorder)),
            outlinedContent = Color(context.getThemeColor(AttrIds.commonSecondaryButtonTextColor)),
            background = Color(context.getThemeColor(AttrIds.commonEditTextBackground)),
            text = Color(context.getThemeColor(AttrIds.commonEditText)),
            hint = Color(context.getThemeColor(AttrIds.commonEditTextHint)),
            error = Color(context.getThemeColor(AttrIds.commonFailure)),
            border = Color(context.getThemeColor(AttrIds.commonEditTextBorder)),
            borderFocused = Color(context.getThemeColor(AttrIds.commonEditTextBorderSelected)),
            borderDisabled = Color(context.getThemeColor(AttrIds.commonEditTextBorderDisabled)),
            surface = Color(context.getThemeColor(AttrIds.commonScreenBackground)),
            onSurface = Color(context.getThemeColor(AttrIds.commonText)),
            uncheckedThumb = Color(context.getThemeColor(AttrIds.commonSwitchThumb)),
            outline = Color(context.getThemeColor(AttrIds.commonSwitchBorder)),
            buttonContent = Color(context.getThemeColor(AttrIds.commonToolbarText)),
            centerContent = Color(context.getThemeColor(AttrIds.commonToolbarTitleTextColor)),
            actionBarBackground = Color(context.getThemeColor(AttrIds.commonToolbarBackground))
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
