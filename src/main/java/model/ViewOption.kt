/*
 * Parses stored names into view options, falling back to listIfLinkedOrNotEmpty.
 */
package model

enum class ViewOption {
    tree,
    list,
    flat,
    listIfLinkedOrNotEmpty;

    companion object {
        private var allInitialViewOptions = arrayOf(tree, list, flat, listIfLinkedOrNotEmpty)

        fun parse(value: String?): ViewOption {
            return try {
                // Null becomes an empty name, which valueOf rejects, so null, unmatched and
                // wrongly cased names all take the fallback.
                ViewOption.valueOf(value ?: "")
            } catch (e: Exception) {
                listIfLinkedOrNotEmpty
            }
        }
    }
}
