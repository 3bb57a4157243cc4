/*
 * A single translated text for one table key, field and language, identified by a hash key and
 * printed as a multi-line block.
 */
package com.bridabex.localization

data class Translation (
    val key: String,
    val tableKey: String,
    val fieldName: String,
    val language: String,
    val value_: String,

    ) {
    override fun toString(): String {
        // trimMargin strips each line up to and including its "|" margin.
        return ("""
          |Translation [
          |  key: $key
          |  tableKey: $tableKey
          |  fieldName: $fieldName
          |  language: $language
          |  value_: $value_
          |]
          """).trimMargin()
    }
}
