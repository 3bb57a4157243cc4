/*
 * Reports whether a label template holds a batchCount element, using LabelTemplateHelper's element
 * lookup.
 */
package com.bridabex.goops.printflow.cor.handler

import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

fun LabelTemplateModel.hasBatchCount(): Boolean =
    with(LabelTemplateHelper) { hasElementType("batchCount") }
