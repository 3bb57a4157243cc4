package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.pricing.database.entities.products.PricingProduct

/** The tablet's product card: the lookup error when there is one, the product's title lines and its fields. */
object HomeTabletCards {
    @Composable
    fun TabletCardView(
        title: String,
        subtitle: String,
        errorMessage: String?,
        product: PricingProduct?,
        pricingViewModel: PricingViewModel
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            errorMessage?.let { ErrorMessageSection(it) }
            TitleSubtitleSection(title, subtitle)
            Content(product, pricingViewModel)
        }
    }
}
