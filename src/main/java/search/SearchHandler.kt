package search

import androidx.appcompat.widget.SearchView

/**
 * The search box of a list screen. reset empties its query, so its text listener clears the
 * screen's search; dismiss takes the keyboard focus off it.
 */
class SearchHandler(private val searchView: SearchView?) {
    fun reset() {
        searchView?.setQuery("", false)
    }

    fun dismiss() {
        searchView?.clearFocus()
    }
}
