/*
 * Shows the categories in a white lazy column, one tappable text row each. The selected row is
 * found by comparing layoutId values, not object identity, so a different instance with the same
 * id still shows as selected.
 */
package category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout.LayoutItem
import theme.R as ThemeR

/**
 * The kiosk's category picker under the expandable category header: one row per category (the
 * kiosk's CategoryResult rows), the selected one highlighted. A tap hands the category on and
 * closes the picker.
 */
@Composable
fun <T : LayoutItem> CategoryList(
    categories: List<T>,
    selectedCategory: T?,
    onCategorySelected: (T?) -> Unit,
    onClose: () -> Unit
) {
    // Read once here, and every row's background shares it.
    val highlight = colorResource(ThemeR.color.colorPrimary)
    LazyColumn(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        items(categories) { category ->
            val selected = category.layoutId == selectedCategory?.layoutId
            // A selected row gets white text on the primary color, any other row black text on
            // white.
            Text(
                text = category.getText(),
                color = if (selected) Color.White else Color.Black,
                fontSize = 18.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) highlight else Color.White)
                    .clickable {
                        // The selection is handed on before the picker closes, so the caller
                        // already holds the new category when it goes away.
                        onCategorySelected(category)
                        onClose()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
