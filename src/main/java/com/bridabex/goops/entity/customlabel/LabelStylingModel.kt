/*
 * Open base class holding a styling option's id, name, image and enabled flag.
 */
package com.bridabex.goops.entity.customlabel

open class LabelStylingModel(
    var id: Int,
    var name: String?,
    var image: Int?,
    var enabled: Boolean = true
) {

}
