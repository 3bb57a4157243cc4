package app.compose.input

@JvmInline
value class InputType(val value: Int) {
    companion object {
        val Touch = InputType(1)
        val Keyboard = InputType(2)
    }

    override fun toString(): String {
        // Any value other than 1 or 2 prints as "Error", since the constructor accepts any Int.
        return when (value) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }
}
