/*
 * Provides a Compose-based base fragment in which each subclass picks one settings option. That
 * option decides how the fragment's view model is prepared in onCreate and which settings screen
 * is drawn. onCreate runs before onCreateView, so the view model is loaded or reset before the
 * Compose content first reads it. The view is a single ComposeView holding a themed scaffold, with
 * a toolbar above the option's content.
 */
package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.camera.PrinterOptionsRow
import app.compose.TimerDynamicColorsUI
import app.compose.TimerTimeFormatUI
import app.timer.TimerSettingViewModel
import com.bridabex.goops.composeUI.components.NestedSettingsSharedToolbar
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.manager.DemoModeManager

/**
 * Base for timer settings fragments whose UI is built with Compose.
 */
abstract class TimerFragment : HiltTimerBaseFragment() {

    /**
     * viewModels() scopes this to the fragment and creates it lazily on first access, then keeps
     * it across configuration changes.
     */
    private val viewModel: TimerSettingViewModel by viewModels()

    /**
     * Get the timer settings option for this fragment
     */
    abstract fun getSettingsOption(): TimerSettingsOption

    @Composable
    private fun TimerSettingsContent(
        viewModel: TimerSettingViewModel,
        settingsOption: TimerSettingsOption
    ) {
        // Options other than these two draw nothing, which leaves an empty box under the toolbar.
        when (settingsOption) {
            TimerSettingsOption.COLOR_SETTINGS -> {
                TimerDynamicColorsUI(viewModel)
            }
            TimerSettingsOption.TIME_FORMAT_SETTINGS -> {
                TimerTimeFormatUI(viewModel)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load settings based on type
        when (getSettingsOption()) {
            // The color option loads stored values through the context, while the time-format
            // option calls resetToDefaults instead of loading. Any other option leaves the view
            // model untouched.
            TimerSettingsOption.COLOR_SETTINGS -> viewModel.loadAll(requireContext())
            TimerSettingsOption.TIME_FORMAT_SETTINGS -> viewModel.resetToDefaults()
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // This is built once per view creation, and only its subtitle is read, as the toolbar's
         // employee name.
         val printerOptions = PrinterOptionsRow(requireContext())

         val view = ComposeView(requireContext())
         // A null display store name becomes an empty string, and the back button goes through the
         // activity's back dispatcher.
         view.setContent {
              mainTheme {
                   Scaffold(
                        topBar = {
                             NestedSettingsSharedToolbar(
                                  title = stringResource(getSettingsOption().labelRes),
                                  storeNumber = DemoModeManager.getDisplayStoreName(requireContext()) ?: "",
                                  employeeName = printerOptions.subtitle,
                                  onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                              )
                        }
                   ) { paddingValues ->
                        Box(modifier = Modifier.padding(paddingValues)) {
                             // getSettingsOption is read again on every composition, so it must
                             // return the same value that onCreate used to prepare the view model.
                             TimerSettingsContent(
                                  viewModel = viewModel,
                                  settingsOption = getSettingsOption()
                             )
                        }
                   }
              }
         }
         return view
    }
}
