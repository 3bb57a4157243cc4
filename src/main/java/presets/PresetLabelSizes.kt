package presets

import app.label4.LabelInfo
import com.bridabex.goops.database.kiosk.NomeLabelSizes

/**
 * The fixed label sizes of a printer that has no size list of its own: the four sizes the app
 * checks the selected label size against (1.2 x 1.1 in, 2 x 0.8 in, 2 x 1 in and 55 x 22 mm).
 */
object PresetLabelSizes {

    fun getAll(): List<LabelInfo> = listOf(
        preset("1.2x1.1", 1.2f, 1.1f, 30.5f, 27.9f, "in"),
        preset("2x0.8", 2f, 0.8f, 50.8f, 20.3f, "in"),
        preset("2x1", 2f, 1f, 50.8f, 25.4f, "in"),
        preset("55x22mm", 2.17f, 0.87f, 55f, 22f, "mm")
    )

    private fun preset(id: String, width: Float, height: Float, widthMm: Float, heightMm: Float, unit: String) =
        NomeLabelSizes(
            id = id, width = width, height = height, displayWidth = width, displayHeight = height,
            displayWidthMm = widthMm, displayHeightMm = heightMm, storeNumber = null, tenantId = null, labelName = id
        ).apply {
            _setIsHardcodedLabel(true)
            labelSizeUnit = unit
        }
}
