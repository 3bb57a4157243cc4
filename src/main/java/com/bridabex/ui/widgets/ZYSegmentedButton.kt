/*
 * Hosts a Compose segmented button inside a classic Android view, so layouts and view code can set
 * titles, selection, theme and enabled state as plain properties. Each of these is held in Compose
 * state, so changing it from outside redraws Content. A tap on a segment first stores the new
 * index in selectedIndex and then calls the listener set through setOnSegmentSelectedListener.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.bridabex.ui.widgets.compose.ZYSegmentedButton
import com.bridabex.ui.widgets.compose.conditional
import com.bridabex.ui.widgets.compose.SegmentText
import kotlin.jvm.JvmOverloads
import theme2.ZYThemeComponent

class ZYSegmentedButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * When true, the theme is applied in its dark form.
     */
    var forceBlackTheme by mutableStateOf(false)

    var titles: List<String> by mutableStateOf(emptyList())

    /**
     * Starts at -1, which matches no segment index, so no segment is selected until one is set or
     * tapped.
     */
    var selectedIndex: Int by mutableStateOf(-1)

    /**
     * Defaults to a no-op, so a tap before any listener is set only updates selectedIndex.
     */
    private var _onSegmentSelected: (Int) -> Unit by mutableStateOf<(Int) -> Unit>({})

    /**
     * Seeded from super because the isEnabled override below reads this field instead of the
     * view's own flag.
     */
    private var _isEnabled: Boolean by mutableStateOf(super.isEnabled())

    override fun isEnabled(): Boolean = _isEnabled

    override fun setEnabled(enabled: Boolean) {
        // Calls super so the view's own flag stays in step with the Compose state.
        super.setEnabled(enabled)
        _isEnabled = enabled
    }

    fun setOnSegmentSelectedListener(l: (Int) -> Unit) {
        _onSegmentSelected = l
    }

    @Composable
    override fun Content() {
        ZYThemeComponent(darkTheme = forceBlackTheme, applyTheme = isInEditMode) {
            // Segments are indices, for example 3 titles give 0, 1 and 2, and the content lambda
            // maps each index back to its title.
            val segments = (0 until titles.size).toList()
            println("minimumWidth W/H $minimumWidth $minimumHeight")
            val currentSelectedIndex = selectedIndex
            // Size the segments to their content when wrapping, and honour the view's minimum size in dp
            val modifier = Modifier
                .conditional(layoutParams.width == WRAP_CONTENT) {
                    width(IntrinsicSize.Max)
                }
                .conditional(layoutParams.height == WRAP_CONTENT) {
                    height(IntrinsicSize.Min)
                }
                .conditional(minimumWidth > 0) {
                    // The minimum size is in pixels and is divided by density to get dp, for
                    // example 300 px at density 2.0 gives 150 dp.
                    widthIn(min = (minimumWidth / resources.displayMetrics.density).dp)
                }
                .conditional(minimumHeight > 0) {
                    heightIn(min = (minimumHeight / resources.displayMetrics.density).dp)
                }
            ZYSegmentedButton(segments = segments, selectedSegment = currentSelectedIndex, onSegmentSelected = {
                selectedIndex = it
                _onSegmentSelected(it)
            }, modifier = modifier, enabled = _isEnabled, content = {
                SegmentText(titles[it])
            })
        }
    }

    init {
        // Passes through the setEnabled override so the view flag and _isEnabled start with the
        // same value.
        isEnabled = super.isEnabled()
    }
}
