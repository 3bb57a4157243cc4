package session

/**
 * How far the store requires a signed-in user: Off (never), Partial (for some modules) or
 * Required (always). value is what the preferences and the portal's UserManagement setting hold.
 */
enum class SessionRequirement(val value: Int) {
    Off(0),
    Partial(1),
    Required(2);

    companion object {
        /** An unknown value, such as the unset -1, reads as Off. */
        @JvmStatic
        fun fromValue(value: Int): SessionRequirement = entries.firstOrNull { it.value == value } ?: Off
    }
}
