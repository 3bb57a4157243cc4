/*
 * Draws a blank full-screen placeholder: a Surface filled with the light_gray1 color resource,
 * holding an empty full-size Column, so only the background shows.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.resources.ColorIds

@Composable
fun EmptyScreenMobile() {

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(ColorIds.light_gray1)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
        }
    }
}
