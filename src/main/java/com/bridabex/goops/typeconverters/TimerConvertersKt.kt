/*
 * Private generic helpers map an enum to its ordinal and back.
 */
package com.bridabex.goops.typeconverters

private fun <T : Enum<T>> T.toInt() = ordinal

private inline fun <reified T : Enum<T>> Int.toEnum() = enumValues<T>()[this]
