@file:JvmName("PrintableItemKt")

package com.bridabex.goops.entity

import kotlin.d_2

/**
 * Second name for PrintableItem; both refer to the same class.
 */
@d_2
typealias PastaModel = PrintableItem
