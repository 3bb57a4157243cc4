/*
 * Measures four strings in a grid that is laid out but drawn fully transparent: the longest
 * unimaged title, the longest word from those titles, the longest display title and the longest
 * word from the display titles. Each non-empty string is rendered through ItemField, and its
 * onValidated callback reports a value to one of four view-model setters. An empty string skips
 * its field and sends a fixed fallback to the same setter. None of this runs unless the view model
 * has display items.
 */
package virtualbox

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.bridabex.goops.composeUI.ComposeUtils
import com.bridabex.goops.composeUI.components.ItemField
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.utilities.getLongestWord
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha

@Composable
fun VirtualBox(kioskViewModel: KioskViewModel) {
    val unimagedTitles = kioskViewModel.unimagedTitles
    val trimmedResponses = kioskViewModel.displayTitles

    // maxByOrNull keeps the first title of greatest length, so ["ab","cde","fgh"] gives "cde". An
    // empty list gives "", which sends this slot to its fallback branch below.
    val longestUnimaged = unimagedTitles.maxByOrNull { it.length } ?: ""
    // Only emptiness of this result is tested below; an empty result sends the second slot to its
    // fallback.
    val longestUnimagedWord = getLongestWord(unimagedTitles, true)
    val longestResponse = trimmedResponses.maxByOrNull { it.length } ?: ""
    val longestResponseWord = getLongestWord(trimmedResponses, true)

    // With no display items nothing is composed, so none of the four setters is called, neither
    // from a field nor from a fallback.
    if (kioskViewModel.displayItems.isNotEmpty()) {

        // GridCells.Fixed requires a count above zero, so columnCount must be positive here.
        val gridCount = GridCells.Fixed(kioskViewModel.columnCount)
        LazyVerticalGrid(
            columns = gridCount,
            modifier = Modifier.alpha(0f).padding(8.dp).fillMaxWidth().wrapContentHeight(),
            content = {
                // Each non-empty entry passes its validated value to the view model; an empty one sets a default instead.
                if (longestUnimaged.isNotEmpty()) {
                    item {
                        ItemField(longestUnimaged, inputText = {}, selectedText = {},  onValue = Color.White, onContainer = Color.Black, show = true, isInputFilter = false, isCursorColor = false, space = kioskViewModel.spacing, onBoxHeightChanged = null, onBoxWidthChanged = null, onValidated = { kioskViewModel.setFirstItemColor(it)})
                    }
                } else {
                    // This runs while the grid's content block is built, not inside an item. The
                    // value is 6 dp converted to pixels and then read as sp.
                    kioskViewModel.setFirstItemColor(ComposeUtils.dpToPx(6f).sp)
                }

                if (longestUnimagedWord.isNotEmpty()) {
                    item {
                        ItemField(longestUnimagedWord, inputText = {}, selectedText = {},  onValue = Color.White, onContainer = Color.Black, show = true, isInputFilter = false, isCursorColor = false, space = kioskViewModel.spacing, onBoxHeightChanged = null, onBoxWidthChanged = null, onValidated = { kioskViewModel.setSecondItemColor(it)})
                    }
                } else {
                    kioskViewModel.setSecondItemColor(ComposeUtils.dpToPx(6f).sp)
                }

                if (longestResponse.isNotEmpty()) {
                    item {
                        // Only the two display-title fields, this one and the fourth, pass
                        // errorText "N/A"; the unimaged-title fields do not.
                        ItemField(longestResponse, errorText = "N/A", inputText = {}, selectedText = {},  onValue = Color.White, onContainer = Color.Black, show = true, isInputFilter = false, isCursorColor = false, space = kioskViewModel.spacing, onBoxHeightChanged = null, onBoxWidthChanged = null, onValidated = { kioskViewModel.setThirdItemColor(it)})
                    }
                } else {
                    kioskViewModel.setThirdItemColor(ComposeUtils.dpToPx(6f).sp)
                }

                if (longestResponseWord.isNotEmpty()) {
                    item {
                        ItemField(longestResponseWord, errorText = "N/A", inputText = {}, selectedText = {},  onValue = Color.White, onContainer = Color.Black, show = true, isInputFilter = false, isCursorColor = false, space = kioskViewModel.spacing, onBoxHeightChanged = null, onBoxWidthChanged = null, onValidated = { kioskViewModel.setFourthItemColor(it)})
                    }
                } else {
                    kioskViewModel.setFourthItemColor(ComposeUtils.dpToPx(6f).sp)
                }
            })
    }
}
