/*
 * Draws the mobile report picker screen: a search field, a centered title bar and an expandable
 * list of stores taken from the view model's live data. The search text lives in local Compose
 * state, so each keystroke recomposes the screen and refilters the list, and the same text is also
 * handed to onSearchQuery. Store selection is passed straight through to BriroBexExpandableLayout.
 */
package brirobex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.y_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.MobileSearchLayout
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel
import locations.StoreLocation
import app.resources.ColorIds
import kotlin.text.contains
import kotlin.collections.sortedWith

@Composable
fun BriroBexReportPickerMobileUI(
	model: BriroBexReportPickerViewModel?,
	onStoreSelected: (Any?, StoreLocation) -> Unit,
	isSearchEnabled: Boolean,
	onSearchQuery: (String) -> Unit
)
{

	// Kept across recompositions by remember; an empty string matches every store, because
	// contains with an empty needle is true.
	val searchTextState = remember { mutableStateOf("") }
	// With a null model, both this and the filtered store list stay null, and that null is what
	// reaches the expandable layout.
	val storesLiveData = model?.getReportsLiveData()?.observeAsState()
	val unfilteredStores = storesLiveData?.value
	// sorted by location name, then filtered by number or name containing the search text
	val stores = unfilteredStores
		?.sortedWith { o1, o2 -> compareValues(o1.second.locationName, o2.second.locationName) }
		?.filter {
			// For example, typing "12" keeps a store numbered "0123" as well as one whose name
			// holds "12", in either letter case.
			it.second.locationNumber.contains(searchTextState.value, ignoreCase = true) ||
			it.second.locationName.contains(searchTextState.value, ignoreCase = true)
		}

	Column(modifier = Modifier.fillMaxSize().background(Color.White))
	{
		val context = LocalContext.current
		// Both the change and clear handlers update local state first, which drives the filtering
		// above, and then forward the same value to the caller.
		MobileSearchLayout(
			searchText = searchTextState.value,
			hint = context.getString(R.string.location),
			fieldBackgroundColor = ColorIds.white,
			onSearchValueChange = { newValue: String ->
				searchTextState.value = newValue;
				onSearchQuery.invoke(newValue)
			},
			onClearClicked = {
				searchTextState.value = "";
				onSearchQuery.invoke("")
			},
			enabled = isSearchEnabled,
			inputType = y_2.h(),
		)

		Box(
			modifier = Modifier.fillMaxWidth()
				.background(colorResource(R.color.media_title_background_mobile))
		) {

			Text(
				text = stringResource(R.string.inventory_management_module_name),
				modifier = Modifier.padding(10.dp).fillMaxWidth(),
				style = TextStyle(color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
			)

		}

		BriroBexExpandableLayout( model, stores, onStoreSelected)
	}


}
