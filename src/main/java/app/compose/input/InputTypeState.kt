package app.compose.input

import androidx.compose.runtime.mutableStateOf
import callbacks.ResultCallback

/**
 * The user input type state (e.g. state of whether the user was using keyboard or touch to
 * interact with the app).
 */
class InputTypeState(type: InputType, private val typeSource: ResultCallback<InputType>) : InputTypeProvider {

    /**
     * Held in Compose state, so composition that reads getType recomposes after setType.
     */
    private val typeState = mutableStateOf(type)

    override fun getType(): Int {
        return typeState.value.value
    }

    /**
     * Accepts any Int, not only Touch or Keyboard.
     */
    fun setType(i: Int) {
        typeState.value = InputType(i)
    }
}
