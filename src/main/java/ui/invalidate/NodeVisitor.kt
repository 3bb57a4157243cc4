/*
 * Sealed visitor over OwnerHolder keys: shouldVisit tests a key, and visit produces a value for
 * it.
 */
package ui.invalidate

sealed class NodeVisitor {
    abstract fun shouldVisit(node: OwnerHolder): Boolean
    abstract fun visit(node: OwnerHolder): Any
}
