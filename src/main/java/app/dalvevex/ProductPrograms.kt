/*
 * Holds one product's key with its enabled and disabled workflow lists, either of which may be
 * null, and prints all three through toString.
 */
package app.dalvevex

class ProductPrograms(
    val key: String,
    val enabledWorkflows: List<String>?,
    val disabledWorkflows: List<String>?,
) {
    override fun toString(): String {
        return String.format("key: %s, enabledWorkflows: %s, disabledWorkflows: %s",
            key, enabledWorkflows, disabledWorkflows)
    }
}
