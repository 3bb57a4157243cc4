package app.screen

/**
 * An object with a label of its own; isEquivalent compares two objects of one class by it.
 */
interface Named {
    val label: String
}
