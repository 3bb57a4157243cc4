package dailyproductionui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import brirobex.BriroBexExpandableLayout
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel

/**
 * The phone's location picker: the stores of the model's reports, each with its priority report,
 * under a pull-to-refresh. A tap hands the store and the report to selectLocation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BriroBexReportPickerMobileContent(
    viewModel: BriroBexReportPickerViewModel?,
    selectLocation: (StoreConfig, BriroBexReport) -> Unit,
    isRefreshing: Boolean,
    onPullToRefresh: () -> Unit,
) {
    val reports = viewModel?.reportsLiveData?.observeAsState()?.value
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onPullToRefresh) {
        BriroBexExpandableLayout(viewModel, reports?.toList(), selectLocation)
    }
}
