/*
 * Declares PastaModel as a deprecated alias for PrintableItem.
 */
@file:JvmName("PrintableItemKt")

package com.bridabex.goops.entity

@Deprecated("Second name for PrintableItem")
typealias PastaModel = PrintableItem
