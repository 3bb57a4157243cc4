package com.bridabex.goops.labelling.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.TextUnit

/**
 * The kiosk grid's text sizes that VirtualBox measures: the longest title and longest word of the
 * entries without an image, then of all entries. Loading until all four are measured.
 */
class KioskSpacing {
    var first by mutableStateOf(TextUnit.Unspecified)
    var second by mutableStateOf(TextUnit.Unspecified)
    var third by mutableStateOf(TextUnit.Unspecified)
    var fourth by mutableStateOf(TextUnit.Unspecified)

    val isLoading: Boolean get() = listOf(first, second, third, fourth).any { it == TextUnit.Unspecified }
}
