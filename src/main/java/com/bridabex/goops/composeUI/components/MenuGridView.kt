package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import virtualbox.VirtualBox

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuGridView(
    kioskViewModel: KioskViewModel,
    refreshing: Boolean,
    swipeRefreshState: PullRefreshState,
    enabled: Boolean,
    onProductItemClicked: (Any) -> Unit,
    onProductItemLongClicked: (Any) -> Unit,
){
    // While spacing is loading, the grid is withheld unless custom padding is set, so it cannot be
    // scrolled mid-load.
    val shouldLockScrolling = kioskViewModel.spacing.isLoading

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // put a progress spinner while loading
        if (shouldLockScrolling && !kioskViewModel.hasCustomPadding()) {
            // This condition is the exact negation of the grid's, so only one of spinner and grid
            // is ever drawn. Custom padding shows the grid even while spacing loads.
            VirtualBox(kioskViewModel)
        }

        // Put the menulist here!
        if (kioskViewModel.hasCustomPadding() || !shouldLockScrolling) {
            val columnCount = kioskViewModel.columnCount
            ErrorCorrector(kioskViewModel,columnCount,refreshing,swipeRefreshState,enabled,
                { onProductItemClicked(it) },{ onProductItemLongClicked(it) })

        }
    }
}
