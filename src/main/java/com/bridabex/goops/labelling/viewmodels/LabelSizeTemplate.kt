package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.entity.customlabel.LabelTemplateModel

/** A label size by its name with the template printed on it, as LabellingViewModel builds a size's box from. */
class LabelSizeTemplate(val labelSizeName: String?, val template: LabelTemplateModel?)
