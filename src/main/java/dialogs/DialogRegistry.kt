package dialogs

/**
 * The dialog kinds a flow may show. The last kind listed that accepts a rendering shows it, so the
 * catch-all base kind goes first.
 */
class DialogRegistry(private vararg val types: BaseDialogType) {
    fun typeFor(rendering: Any): BaseDialogType? = types.lastOrNull { it.accepts(rendering) }

    fun dismissAll() = types.forEach { it.dismiss() }
}
