package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import zenralia.ZenraLia

@Suppress("UNCHECKED_CAST")
class ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ZenraLia can be created; any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ZenraLia::class.java)) {
            return ZenraLia() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
