package app.compose.input

/** Gives the current input type (an [InputType] value: touch or keyboard). */
interface InputTypeProvider {
    fun getType(): Int
}
