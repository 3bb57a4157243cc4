package brirobex

/**
 * SMALL CLASS: EmptyCallback
 *
 * Purpose:
 * - Placeholder callback that does nothing.
 */
internal object EmptyCallback : () -> Unit {
    /**
     * Behaves the same as EmptyAction; both are stateless singleton objects.
     */
    override fun invoke() {
        // Intentionally empty
    }
}
