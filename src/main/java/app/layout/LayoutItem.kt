/*
 * Base layout entry with an id, parent flag and privately stored text; subclasses supply getText.
 */
package app.layout

abstract class LayoutItem(
        var layoutId: String? = null,
        private var text: String? = null,
        var isParent: Boolean = false) {
    abstract fun getText(): String

    fun setText(text: String?) {
        this.text = text
    }
}
