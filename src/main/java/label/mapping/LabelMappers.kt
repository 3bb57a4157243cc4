/*
 * Converts label models into label3 printing types, and checks whether an item's linked objects
 * still lack text.
 */
package label.mapping

import app.label3.LabelSize
import app.label3.LabelTemplate
import app.label3.LengthUnit
import app.label3.LabelElement
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.util.UUID

/**
 * Any unit string other than exactly "mm", including "MM" or null, becomes inches; the title is
 * always blank.
 */
internal fun com.bridabex.zylabeling.portal.model.LabelSizeModel.toLabelSize(): LabelSize =
    LabelSize(
        width = getWidth(),
        height = getHeight(),
        unit = if (getUnit() == "mm") LengthUnit.Millimeters else LengthUnit.Inches,
        title = ""
    )

/**
 * Each call makes a new random identifier, so converting the same model twice gives different ids;
 * a null size falls back to LabelSizeModel.default().
 */
internal fun LabelTemplateModel.toLabelTemplate(printingElements: List<LabelElement>): LabelTemplate =
    LabelTemplate(
        identifier = UUID.randomUUID().toString(),
        title = "",
        size = (this.size ?: LabelSizeModel.default()).toLabelSize(),
        elements = printingElements
    )

internal fun LabelItemModel.hasUnfilledLinks(items: List<LabelItemModel>): Boolean {
    val childLinks = linkedObjects
    if (!childLinks.isNullOrEmpty()) {
        for (link in childLinks) {
            val linkedItem = items.firstOrNull { it.id == link.id }
            // A link whose id matches no item gives null here, which also counts as unfilled.
            if (linkedItem?.text.isNullOrEmpty()) {
                return true
            }
        }
    }
    return false
}
