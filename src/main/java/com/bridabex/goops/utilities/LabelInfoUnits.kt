package com.bridabex.goops.utilities

import app.label4.LabelInfo
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * The label size's display width in the unit it is shown in, chosen as Utilities.isSameLabelSize
 * chooses it: millimetres in mm mode, inches otherwise.
 */
fun LabelInfo.getDisplayWidthForUnit(): Float? {
    val isMm = if (AppFlavor.isLabelingApp()) AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).getUnitOfMeasureLabelSize() == "mm"
    else _getId().contains("mm")
    return if (isMm) _getDisplayWidthMm() else _getDisplayWidth()
}

/**
 * The label size as the size result of the given label template.
 */
fun LabelInfo.toLabelSizeResult(labelTemplateId: String): LabelSizeResult =
    LabelSizeResult(
        id = _getId(),
        labelTemplateId = labelTemplateId,
        width = _getWidth(),
        height = _getHeight(),
        displayWidth = _getDisplayWidth(),
        displayHeight = _getDisplayHeight(),
        displayWidthMm = _getDisplayWidthMm(),
        displayHeightMm = _getDisplayHeightMm(),
        isRfid = _getIsRfid(),
        labelType = _getLabelType(),
        labelName = _getName(),
        labelNameMm = _getDisplayNameMm(),
    )
