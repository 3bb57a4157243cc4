package app.repository

import android.graphics.Bitmap
import app.fontspan.DayOfWeekFont
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

/** Gives the label renderer a label's picture for a day of the week; null when there is none. */
interface DayOfWeekImagesRepository {
    fun get(template: LabelTemplateModel, dayOfWeekFont: DayOfWeekFont): Bitmap?
}
