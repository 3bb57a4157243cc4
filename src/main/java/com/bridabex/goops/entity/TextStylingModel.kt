/*
 * Holds a text styling option's id, its optional name and an optional image string.
 */
package com.bridabex.goops.entity

class TextStylingModel(var id: Int, var name: String?, var image: String?)
