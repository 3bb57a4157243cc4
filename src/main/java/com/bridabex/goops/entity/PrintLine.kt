package com.bridabex.goops.entity

/**
 * A single line of text to print, with its position, font and rotation.
 * @param lineScale the font scaling factor of the text to output
 */
data class PrintLine (val lineText: String?, val lineX: Int = 0, val lineScale: Int = 1, val font: String = "21", val lineRotation: Int = 0, val lineExtraTopMargin: Int = 0, val lineBreak: Boolean = true)
