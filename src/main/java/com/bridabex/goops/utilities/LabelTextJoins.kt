package com.bridabex.goops.utilities

/** The text followed by one space, to join it to the next part; empty text stays empty. */
fun String?.appendSpaceIfNotEmpty(): String = if (isNullOrEmpty()) "" else "$this "

/** The text in parentheses, as in "(25g)"; empty text stays empty. */
fun String?.wrapInParens(): String = if (isNullOrEmpty()) "" else "($this)"
