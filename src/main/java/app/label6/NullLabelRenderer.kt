package app.label6

import android.graphics.Bitmap
import app.dayofweek.DayOfWeekImages
import app.fontspan.DayOfWeekSpan
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class NullLabelRenderer : DayOfWeekImages {
    /**
     * Always returns null, ignoring the template and the day.
     */
    override fun renderLabel(labelTemplateModel: LabelTemplateModel, dayOfWeek: DayOfWeekSpan): Bitmap? {
        return null
    }
}
