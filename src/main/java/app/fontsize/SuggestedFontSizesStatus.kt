package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit

internal enum class SuggestedFontSizesStatus {
    VALID,
    INVALID,
    UNKNOWN;

    companion object {
        val ImmutableWrapper.rememberSuggestedFontSizesStatus: SuggestedFontSizesStatus
            /**
             * Recomputed only when the wrapper stops being equal to the previous key.
             */
            @Composable get() = remember(this) {
                resolveStatus(value as List<TextUnit>)
            }

        // Valid only when the list is non-empty, every size is in sp and the sizes are sorted ascending
        private fun resolveStatus(list: List<TextUnit>): SuggestedFontSizesStatus {
            return when {
                // The sort is stable, so repeated equal sizes still count as ascending.
                list.isNotEmpty() &&
                list.all { it.isSp } &&
                list.sortedBy { it.value } == list -> VALID
                else -> INVALID
            }
        }
    }
}
