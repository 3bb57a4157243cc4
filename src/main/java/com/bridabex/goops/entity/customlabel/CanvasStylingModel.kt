/*
 * Adds nothing to LabelStylingModel and passes all four constructor arguments straight through.
 */
package com.bridabex.goops.entity.customlabel

class CanvasStylingModel(id: Int, name: String?, image: Int?, enabled: Boolean = true) :
    LabelStylingModel(id, name, image, enabled) {

}
