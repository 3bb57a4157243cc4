/*
 * Wraps an optional language string as a LabelUiBase payload.
 */
package com.bridabex.goops.labelling.viewmodels

data class SwitchLanguageMetaData(
    val language: String?
) : LabelUiBase()
