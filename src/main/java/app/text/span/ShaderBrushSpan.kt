/*
 * Lets a Compose ShaderBrush paint text as an Android span. The size given to setSize is held in
 * Compose state, and the shader is derived from that state, so createShader runs again only when
 * the size changes. updateDrawState then applies the stored alpha and that cached shader to the
 * paint.
 */
package app.text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import app.paint.setAlpha

/**
 * Wrapper around [ShaderBrush] so that it is in span form.
 */
internal class ShaderBrushSpan(
    val brush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private val sizeState: MutableState<Size> =
        mutableStateOf(Size.Unspecified)

    private val shaderState: State<Shader?> = derivedStateOf {
        // an unspecified size (two NaN floats) or an empty one draws no shader
        if (size == Size.Unspecified || size.isEmpty()) {
            null
        } else {
            brush.createShader(size)
        }
    }

    val size: Size
        get() = sizeState.value

    fun setSize(size: Size) {
        sizeState.value = size
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.setAlpha(alpha)
        // Until setSize supplies a non-empty size this is null, which clears any shader left on
        // the paint.
        paint.shader = shaderState.value
    }
}
