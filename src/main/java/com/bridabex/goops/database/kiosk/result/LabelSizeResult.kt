/*
 * Holds one label size as parcelable data and turns it into display text or numbers in inches or
 * millimetres. The text methods use the display dimensions when both are set, and the raw width
 * and height otherwise. When millimetres apply, the stored mm values are preferred; missing ones
 * are derived through Utilities.convertToMm. toString and toStringContinuous write those derived
 * values back into displayWidthMm and displayHeightMm, so later calls and any later parceling
 * carry them. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.bridabex.goops.database.kiosk.result

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatFloatWithMm
import com.bridabex.goops.utilities.formatFloatWithQuote
import com.bridabex.goops.utilities.roundFloatToDisplay

/**
 * Single entity model
 */
data class LabelSizeResult(
    var id: String,
    var labelTemplateId: String,
    var width: Float? = null,
    var height: Float? = null,
    var displayWidth: Float? = null,
    var displayHeight: Float? = null,
    var displayWidthMm: Float? = null,
    var displayHeightMm: Float? = null,
    var mainSize: Boolean? = false,
    var isRfid: Boolean? = false,
    var labelType: Int? = 0,
    var labelName: String? = null,
    var labelNameMm: String? = null
) : Parcelable {

    /**
     * In the labeling app the user's measure unit setting decides; in any other flavor the size id
     * decides, and an id containing "mm" switches to millimetres.
     */
    fun needUseMillimeters(): Boolean {
    return if (AppFlavor.isLabelingApp()) {
      AppSettings.getMeasureUnit() == "mm"
    } else {
      id.contains("mm")
    }
  }

    fun toStringOnlyName(): String {
    return if (needUseMillimeters()) {
      // Falls back to the inch name when there is no mm name, and to an empty string when neither
      // name is set.
      labelNameMm ?: labelName ?: ""
    } else {
      labelName ?: ""
    }
  }

    override fun toString(): String {
    var width = if (width != null) this.width!!.formatFloatWithQuote() else null
    var height = if (height != null) this.height!!.formatFloatWithQuote() else null
    // The display pair replaces the raw values only when both are non-null; a single display value
    // on its own is ignored.
    if (displayWidth != null && displayHeight != null) {
      width = if (displayWidth != null) displayWidth!!.formatFloatWithQuote() else null
      height = if (displayHeight != null) displayHeight!!.formatFloatWithQuote() else null
    }
    if (needUseMillimeters()) {
      if (displayWidthMm == null) {
        // Derived mm values are stored on the object, so formatting text changes its state.
        displayWidthMm = Utilities.convertToMm(displayWidth, this.width)
      }
      if (displayHeightMm == null) {
        displayHeightMm = Utilities.convertToMm(displayHeight, this.height)
      }
      // Millimetre text replaces inch text only when both mm values exist after conversion;
      // otherwise the inch text stays.
      if (displayWidthMm != null && displayHeightMm != null) {
        width = if (displayWidthMm != null) displayWidthMm!!.formatFloatWithMm() else null
        height = if (displayHeightMm != null) displayHeightMm!!.formatFloatWithMm() else null
      }
    }
    // Produces "width x height", then the dow suffix when labelType is 1 and the rfid suffix when
    // isRfid is true; a null dimension prints as "null".
    return "$width x $height${if (labelType == 1) SubWayApplication.getInstance().getString(StringResources2.dow) else ""}${if (isRfid == true) SubWayApplication.getInstance().getString(
      StringResources2.rfid
    ) else ""}"
  }

    fun toStringWidth(): String {
    // Prints the unformatted Float, not the quoted inch text used by toString.
    return if (displayWidth != null && displayHeight != null) "$displayWidth" else "$width"
  }

    fun toStringHeight(): String {
    return if (displayWidth != null && displayHeight != null) "$displayHeight" else "$height"
  }

    fun toStringWithName(): String {
    return "$this ${toStringOnlyName()}"
  }

    /**
     * Unlike needUseMillimeters, any flavor other than the labeling app returns inch values here,
     * whatever the id contains.
     */
    fun getHeightForUOM(): Float? {
    return if (AppFlavor.isLabelingApp() && AppSettings.getMeasureUnit() == "mm") {
      (displayHeightMm ?: Utilities.convertToMm(displayHeight, height)).roundFloatToDisplay()
    } else {
      displayHeight ?: height
    }
  }

    fun getWidthForUOM(): Float? {
    return if (AppFlavor.isLabelingApp() && AppSettings.getMeasureUnit() == "mm") {
      (displayWidthMm ?: Utilities.convertToMm(displayWidth, width)).roundFloatToDisplay()
    } else {
      displayWidth ?: width
    }
  }

    fun getLabelNameForUOM(): String? {
    return if (AppFlavor.isLabelingApp() && AppSettings.getMeasureUnit() == "mm") {
      labelNameMm ?: labelName
    } else {
      labelName
    }
  }

    /**
     * Continuous labels show only the width, followed by a space and the continuous-printer text.
     */
    fun toStringContinuous(): String {
    var width = if (displayWidth != null) displayWidth!!.formatFloatWithQuote() else null
    if (needUseMillimeters()) {
      if (displayWidthMm == null) {
        displayWidthMm = Utilities.convertToMm(displayWidth, this.width)
      }
      if (displayWidthMm != null) {
        width = if (displayWidthMm != null) displayWidthMm!!.formatFloatWithMm() else null
      }
    }
    return "$width${if (labelType == 1) SubWayApplication.getInstance().getString(StringResources2.dow) else ""}${if (isRfid == true) SubWayApplication.getInstance().getString(
      StringResources2.rfid
    ) else ""} ${SubWayApplication.getInstance().getString(StringResources2.printer_continuous)}"
  }

    companion object CREATOR : Parcelable.Creator<LabelSizeResult> {
    override fun createFromParcel(parcel: Parcel): LabelSizeResult {
      return LabelSizeResult(parcel)
    }

    override fun newArray(size: Int): Array<LabelSizeResult?> {
      return arrayOfNulls(size)
    }
  }

    /**
     * The two id strings go through toString(), so a null read from the parcel becomes the text
     * "null" rather than a null value.
     */
    constructor(parcel: Parcel) : this(
    parcel.readString().toString(),
    parcel.readString().toString(),
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Float::class.java.classLoader) as? Float,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readString()
  )

    /**
     * Nullable numbers and booleans use writeValue so that null survives the round trip through
     * the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(labelTemplateId)
    parcel.writeValue(width)
    parcel.writeValue(height)
    parcel.writeValue(displayWidth)
    parcel.writeValue(displayHeight)
    parcel.writeValue(displayWidthMm)
    parcel.writeValue(displayHeightMm)
    parcel.writeValue(mainSize)
    parcel.writeValue(isRfid)
    parcel.writeValue(labelType)
    parcel.writeString(labelName)
    parcel.writeString(labelNameMm)
  }

    override fun describeContents(): Int {
    return 0
  }
}
