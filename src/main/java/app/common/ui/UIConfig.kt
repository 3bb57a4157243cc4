package app.common.ui

import android.graphics.Color

/**
 * The UI's shared look, one instance for the app: the colour text is drawn in, black unless set.
 */
class UIConfig private constructor() {

    var fontColor: Int = Color.BLACK

    companion object {
        private val instance = UIConfig()

        @JvmStatic
        fun getInstance(): UIConfig = instance
    }
}
