/*
 * Mutable holder pairing a label size model with optional X and Y reference and gap values.
 */
package com.bridabex.goops.printer

import com.bridabex.zylabeling.portal.model.LabelSizeModel

class PrintableModuleOptions {
    var labelSizeModel: LabelSizeModel? = null

    var labelXReference: Int? = null
    var labelYReference: Int? = null
    var labelGap: Int? = null
}
