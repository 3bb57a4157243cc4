package brirobex

/**
 * SMALL CLASS: EmptyAction
 *
 * Purpose:
 * - Placeholder callback that does nothing.
 */
internal object EmptyAction : () -> Unit {
    /**
     * Returns Unit directly; usable wherever a no-op () -> Unit is required.
     */
    override fun invoke() = Unit
}
