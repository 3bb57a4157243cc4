/*
 * Keeps the search text in Compose state, so UI reading getQuery recomposes on each change; search
 * writes only when AppSettings enables search, while clearQuery and setQuery always write.
 */
package app.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.bridabex.goops.manager.AppSettings

class SearchViewModel : ViewModel() {
    private val query: MutableState<String> = mutableStateOf("")

    fun search(mQuery: String) {
        if (AppSettings.current().isSearchEnabled()) {
            setQuery(mQuery)
        }
    }

    fun clearQuery() {
        setQuery("")
    }

    fun getQuery(): String {
        return query.value
    }

    fun setQuery(value: String) {
        query.value = value
    }
}
