/*
 * Supplies no day-of-week label image: every lookup returns null, whatever template and day are
 * passed.
 */
package app.label6

import android.graphics.Bitmap
import app.fontspan.DayOfWeekFont
import app.repository.DayOfWeekImagesRepository
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class NullLabelRenderer : DayOfWeekImagesRepository {
    override fun get(labelTemplateModel: LabelTemplateModel, dayOfWeek: DayOfWeekFont): Bitmap? {
        return null
    }
}
