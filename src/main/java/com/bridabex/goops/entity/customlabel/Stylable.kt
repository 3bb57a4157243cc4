/*
 * Four mutable text style flags for one label element.
 */
package com.bridabex.goops.entity.customlabel

class Stylable(
    var isBold: Boolean,
    var isItalic: Boolean,
    var isUnderlined: Boolean,
    var isRotated: Boolean
)
