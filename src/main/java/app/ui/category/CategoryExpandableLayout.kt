/*
 * Shows a category panel that switches between an expanded view (a header, a separator and the
 * category tree) and a one-line collapsed header. CategoryExpandableLayout owns a single expanded
 * flag and passes a toggle lambda to both CategoryRow and collapsedCategoryLayout, so the arrow in
 * either view flips the same state. Two AnimatedVisibility blocks watch opposite values of that
 * flag, so on each toggle one view shrinks while the other grows. Category taps travel from
 * CategoryTreeList up through CategoryRow to onCategoryClicked and do not change the expanded
 * flag.
 */
package app.ui.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import categorylist.CategoryTreeList
import com.bridabex.goops.R

/**
 * Most parameters pass unchanged to CategoryRow, which hands treeRoot, subtitle, enabled, color
 * and depth on to CategoryTreeList; only collapsedTitle is used by the collapsed view.
 */
@Composable
fun CategoryExpandableLayout(
    title: String ,
    rowHeight: Float,
    treeRoot:List<Any>,
    subtitle: String?,
    collapsedTitle: String?,
    enabled: Boolean,
    color: TextUnit,
    depth: Int,
    onCategoryClicked: (String) -> Unit,
) {
    // Starts expanded; remember keeps the value across recompositions but not after the composable
    // leaves the composition, when it starts again as true.
    var expanded by remember { mutableStateOf(true) }

    // Enter and exit both use a spring of stiffness 400 with the IntSize threshold, so the height
    // animation settles once within one pixel of its target; the collapsed view below uses default
    // specs, so the two transitions need not finish together.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically(
            animationSpec = spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold)
        ),
        exit = shrinkVertically(
            animationSpec = spring(stiffness = 400f, visibilityThreshold = IntSize.VisibilityThreshold)
        )
    ) {
        // Arguments are positional and follow CategoryRow's order, which differs from this
        // function's own: rowHeight comes before title, and the toggle lambda is last.
        CategoryRow(
            rowHeight,
            title,
            expanded,
            treeRoot,
            subtitle,
            enabled,
            color,
            depth,
            onCategoryClicked,
            { expanded = !expanded }
        )
    }
    // Collapsed header; tapping it expands the panel again.
    AnimatedVisibility(
        visible = !expanded,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // collapsedTitle may be null, in which case the collapsed header shows an empty label.
        collapsedCategoryLayout(collapsedTitle) { expanded = !expanded }
    }
}

@Composable
private fun CategoryRow(
    rowHeight: Float,
    title: String,
    expanded: Boolean,
    treeRoot: List<Any>,
    subtitle: String?,
    enabled: Boolean,
    color: TextUnit,
    depth: Int,
    onCategoryClicked: (String) -> Unit,
    onToggle: () -> Unit
) {

    // rowHeight is passed to fillMaxWidth as its fraction argument, while the column takes the
    // full available height.
    Column(
        modifier = Modifier.fillMaxWidth(rowHeight)
            .fillMaxHeight()
            .background(Color.White)
    ) {
        // Header height is 7% of the screen height in dp; for example, an 800dp screen gives 56dp.
        // The collapsed header uses the same formula, so the two rows match.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height((LocalConfiguration.current.screenHeightDp * 0.07f).dp)
            .padding(horizontal = 5.dp)
            ) {
            // weight(1f) gives the title all the width left after the 30dp arrow button, which
            // pushes the button to the row's end.
            Text(
                title,
                modifier = Modifier
                    .padding(horizontal = 13.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = colorResource(R.color.category_labeling_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // In the expanded view only this 30dp circle toggles the panel. clip comes first so
            // the background and click ripple stay inside the circle, and the arrow inside is
            // rotated 180 degrees, pointing opposite to the collapsed header's arrow.
            Box(modifier = Modifier
                .clip(CircleShape)
                .size(30.dp)
                .align(Alignment.CenterVertically)
                .clickable { onToggle.invoke() }
                .background(colorResource(R.color.media_category_arrow_background)),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(23.dp)
                            .rotate(180f)
                            .align(Alignment.Center),
                    )
                    }
                )
        }

        // A one-dp separator between header and tree; its colour comes from the kiosk module's
        // resources rather than from R.
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp)
                .background(colorResource(kiosk.R.color.kiosk_layout_separator)))
        // The tree reports picks as a nullable String; null values are dropped and the rest are
        // forwarded to onCategoryClicked.
        CategoryTreeList(
            treeRoot,
            subtitle,
            enabled,
            color,
            depth
        ) { if (it != null) onCategoryClicked(it) }
    }

}

/**
 * The folded panel: the selected category's name and the arrow that opens the tree again.
 */
@Composable
private fun collapsedCategoryLayout(collapsedTitle: String?, onToggle: () -> Unit) {
    // clickable comes before padding, so the whole row, padding included, is the tap target,
    // unlike the expanded header, where only the arrow circle toggles.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height((LocalConfiguration.current.screenHeightDp * 0.07f).dp)
        .background(Color.White)
        .clickable { onToggle.invoke() }
        .padding(horizontal = 5.dp)
    ) {
        Text(
            collapsedTitle ?: "",
            modifier = Modifier
                .padding(horizontal = 13.dp)
                .align(Alignment.CenterVertically)
                .weight(1f),
            color = colorResource(R.color.category_labeling_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // This arrow is unrotated and not clickable on its own; taps on it reach the row's
        // handler.
        Image(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(23.dp)
                .align(Alignment.CenterVertically),
        )
    }
}
