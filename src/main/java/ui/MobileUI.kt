/*
 * Lays out the phone media screen as a vertical stack driven by a MediaViewModel. Typing in the
 * search bar goes to updateSearchQuery, and clearing it sends an empty query the same way. A tap
 * on a tree node holding a NomeMediaCategory passes that category's id to selectCategory, and the
 * list below shows viewModel.mediaItems. The screen only reads view-model state and forwards
 * events, and opening an item is left to the caller's onMediaItemClick.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import app.treeview.tablet.TreeView
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.nomeMediaModule.MediaViewModel
import media.MediaItem

/**
 * Phone layout of the media module: the title, the search field, the category tree and the media
 * of the selected category, one row each; a tap on a row opens that item.
 */
@Composable
fun MobileUI(title: String,
             viewModel: MediaViewModel,
             isLoading: Boolean,
             onMediaItemClick: (MediaItem) -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            title,
            modifier = Modifier.fillMaxWidth().padding(13.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The placeholder is the platform's own search_go string, so it follows the device
        // language rather than the app's resources.
        SearchBar(
            query = viewModel.searchInput,
            placeholder = LocalContext.current.getString(android.R.string.search_go),
            onQueryChanged = { query -> viewModel.updateSearchQuery(query) },
            onClearSearchQuery = { viewModel.updateSearchQuery("") },
            modifier = Modifier.fillMaxWidth().height(50.dp).padding(horizontal = 13.dp),
            searchWeight = 0.85f,
            trailingWeight = 0.15f,
            textColorId = ColorIds.dark_gray1,
            fontSize = 17.sp,
            textColor = Color.Black,
            maxLines = KeyboardType.Text
        )
        // The bar takes space only while isLoading is true, pushing the tree and the list down.
        if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // The tree and the list each have weight 1f, so they split equally the height left after
        // the title, search bar and progress bar.
        Box(modifier = Modifier.weight(1f)) {
            // Nodes whose data is not a NomeMediaCategory, or whose id is null, leave the
            // selection unchanged.
            TreeView(viewModel.categoryTree, viewModel.categoryId, true, 17.sp, 2) { node ->
                (node.data as? NomeMediaCategory)?.id?.let { viewModel.selectCategory(it) }
            }
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            // An item with a null name shows as an empty row that can still be tapped.
            items(viewModel.mediaItems) { mediaItem ->
                Text(
                    mediaItem.name ?: "",
                    modifier = Modifier.fillMaxWidth().clickable { onMediaItemClick(mediaItem) }.padding(13.dp),
                    fontSize = 17.sp
                )
            }
        }
    }
}
