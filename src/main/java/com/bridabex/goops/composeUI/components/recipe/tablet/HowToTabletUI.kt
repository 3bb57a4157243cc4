/*
 * Builds the tablet how-to screen: an outer box in the dialog background colour holds a padded
 * column. The column has a title bar, with a centred heading and a Done button, above a row that
 * pairs a media category tree with the media display. A click in the tree goes through
 * mediaItemViewModel.selectItem, and onMediaItemClick hears about it only when that call returns a
 * non-null item. The same view model instance feeds both the tree and MediaItemDisplayAndroidView.
 * fragmentManager is not used here and is passed straight on to the display.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import app.ui.category.CategoryExpandableLayout
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.PluralResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.labelling.LabelActionListener
import com.bridabex.goops.labelling.viewmodels.MediaItemViewModel
import media.MediaItem
import app.resources.ColorIds

@Composable
fun HowToTabletUI(
    fragmentManager: FragmentManager?,
    mediaItemViewModel: MediaItemViewModel,
    howtoUIListener: LabelActionListener,
    onMediaItemClick: (MediaItem) -> Unit
) {
    // This box supplies the dialog's outer background colour, which stays visible around the inner
    // column wherever that column's padding leaves space.
    Box(
        Modifier
            .background(color = colorResource(id = ColorResourceIds.dialog_outer_background))
    ) {
        // Padding comes before background in the modifier chain, so the toolbar colour fills only
        // the area inside the 80 dp side and 98 dp top insets. No bottom inset is set, so the
        // column reaches the bottom edge.
        Column(
            modifier = Modifier
                .padding(start = 80.dp, top = 98.dp, end = 80.dp)
                .background(color = colorResource(ColorResourceIds.how_tos_top_toolbar))
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The title and the Done button share one full-width box. This keeps the title centred
            // across the whole width while the button sits at the centre-end edge on top of it,
            // instead of pushing the title aside.
            Box(
                Modifier.fillMaxWidth()
            ) {
                val context = LocalContext.current
                val context_title: String = context.getString(StringResources2.how_tos)

                Text(context_title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(10.dp),
                    style = TextStyle(color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                )

                val context_done: String = LocalContext.current.getString(StringResources2.done)

                // Tapping Done does nothing here except call howtoUIListener.onAction(). Whatever
                // implements the listener decides what happens next.
                DialogButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    text = context_done,
                    enabled = true,
                    Color.Transparent,
                    Color.Transparent,
                    colorResource(ColorIds.colorPrimary),
                    22.sp,
                    colorResource(ColorIds.colorSecondary),
                    clickedListener = {
                        howtoUIListener.onAction()
                    }
                )
            }

            // *** content body ***
            Row(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                val context_body_media = LocalContext.current.getString(StringResources2.media)
                // The tree's contents and its collapsed title are read from mediaItemViewModel,
                // while depth 3 and rowHeight 0.25f are fixed. A clicked id is handed to
                // selectItem, and if that returns null the click is silently dropped.
                CategoryExpandableLayout(
                    title = context_body_media,
                    rowHeight = 0.25f,
                    treeRoot = mediaItemViewModel.groupedItems,
                    subtitle = mediaItemViewModel.selectedItemId,
                    collapsedTitle = mediaItemViewModel.selectedItemTitle,
                    enabled = true,
                    color = 16.sp,
                    depth = 3,
                    onCategoryClicked = { clickedItemId ->
                        val mediaItem = mediaItemViewModel.selectItem(clickedItemId)

                        // Notify the parent composable of the click event
                        if (mediaItem != null) {
                            onMediaItemClick(mediaItem)
                        }
                    }
                )

                // *** content media ***
                Box(Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .fillMaxHeight()) {
                    // The weight(1f) on the enclosing box gives the media area all width left over
                    // after the category layout. The display chooses its item from the view
                    // model's related or full media lists, not from the clicked id directly.
                    MediaItemDisplayAndroidView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        mediaItemViewModel = mediaItemViewModel,
                        fragmentManager = fragmentManager
                    )
                } // *** end content media ***
            } // *** end content body ***
        }
    }
}
