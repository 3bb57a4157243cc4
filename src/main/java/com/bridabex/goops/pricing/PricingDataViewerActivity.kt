/*
 * Hosts the Compose pricing data viewer and hands it a search view model taken from this
 * activity's ViewModelProvider.
 */
package com.bridabex.goops.pricing

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import pricing.settings.PricingDataViewer
import com.bridabex.goops.pricing.viewmodel.PricingSearchViewModel

class PricingDataViewerActivity : ComponentActivity() {

    private var viewModel: PricingSearchViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A provider scoped to this activity returns the same view model instance across
        // configuration changes such as rotation.
        viewModel = ViewModelProvider(this).get(PricingSearchViewModel::class.java)
        setContent {
            PricingDataViewer(viewModel)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This only drops the activity's own reference; the view model's lifetime stays with the
        // provider.
        viewModel = null
    }
}
