package com.bridabex.localization

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Creation and lookup return Query objects rather than results.
 */
interface LocalizationManager : Transacter {

    fun createTranslation(tableKey: String, fieldName: String, language: String): Query<String>

    fun findTranslation(tableKey: String, fieldName: String): Query<Translation>

    fun refresh()

    fun setListener(value_: Translation)
}
