/*
 * Inflates a simplified label layout and fills a title, a store name taken from app preferences,
 * and the current date and time. When a shelf life is given, it also fills an enjoy date and a
 * use-by caption and value. Views are reached through a memoising findCachedView backed by
 * viewCache. The layout is inflated in init, so bindLabel can run right after construction.
 * labelTemplate only changes how the use-by pair is written: single-language for "SimplifiedMGM",
 * and bar-joined two-part text for any other value, null included.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bridabex.accuops.R
import com.bridabex.goops.nutritionFacts.viewgroups.components.TextViewHelveticaRegular
import com.bridabex.zylabeling.renderingengine.view.AutoResizeTextView
import com.bridabex.goops.utilities.AppSharedPreferences
import helpers.DateFormats
import com.bridabex.accuops.R.id as ViewIds
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class SimplifiedMGMLabelView
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : LinearLayout(context, attrs) {
        @JvmField
        val viewCache: MutableMap<Int, View> = LinkedHashMap()
        var inflater: LayoutInflater
        var parentView: View

        init {
            inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is attached to this view, and parentView is this view itself.
            parentView = inflater.inflate(R.layout.adprinter_mgm_simplified_label, this, true)
        }

        // Looks a view up once and keeps it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = findViewById<View>(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            return view
        }


        // The date line and the enjoy date are both taken from the clock when this runs, so
        // binding the same item later shows later times.
        fun bindLabel(
            itemName: String?,
            shelfLife: Float?,
            labelTemplate: String?,
        ) {
            val title = findCachedView(ViewIds.titleText) as AutoResizeTextView?
            title?.text = itemName
            val storeNameText = findCachedView(ViewIds.storeNameText) as TextViewHelveticaRegular?
            storeNameText?.text = AppSharedPreferences.getInstance(context).getPrintStoreName()
            val dateText = findCachedView(ViewIds.dateText) as TextViewHelveticaRegular?
            dateText?.text = DateFormats.formatDateTime(Date())
            // A null shelfLife skips the enjoy and use-by fields, which keep earlier content.
            // Otherwise the value is truncated to an Int before DateFormats.addOffset, so 2.9
            // passes 2.
            shelfLife?.let {
                val enjoyDate = DateFormats.addOffset(Date(), it.toInt())
                val enjoyDateText = findCachedView(ViewIds.enjoyDateText) as TextViewHelveticaRegular?
                enjoyDateText?.text = enjoyDate?.let { date -> DateFormats.formatDateTime(date) }
                // This is an exact, case-sensitive string match; every other template goes to the
                // else branch.
                if (labelTemplate == "SimplifiedMGM"){
                    // The cast is non-nullable, so the layout must contain useByLabelText or
                    // binding throws here. The same holds in the else branch.
                    val useByLabel = findCachedView(ViewIds.useByLabelText) as TextViewHelveticaRegular
                    useByLabel.text = context.getString(R.string.must_use_by)
                    val useByValue = findCachedView(ViewIds.useByValueText) as AutoResizeTextView?
                    useByValue?.text = DateFormats.formatShortDate(enjoyDate).uppercase(Locale.getDefault())
                }
                else{
                    // The caption is the must_use_by_cn string, a bar, then the must_use_by
                    // string.
                    val useByLabel1 = "${ context.getString(R.string.must_use_by_cn) }|${context.getString(R.string.must_use_by) }"
                    val useByLabel = findCachedView(ViewIds.useByLabelText) as TextViewHelveticaRegular
                    useByLabel.text = StringBuilder().append(useByLabel1)
                    val useByValue = findCachedView(ViewIds.useByValueText) as AutoResizeTextView?
                    if (useByValue != null) {
                        // The value follows the caption's shape: the uppercased day part, a bar,
                        // then the uppercased month and year. It is built only when the value view
                        // exists.
                        val dateStr = DateFormats.formatDayPart(enjoyDate).uppercase(Locale.getDefault())
                        val monthStr = DateFormats.formatMonthYear(enjoyDate).uppercase(Locale.getDefault())

                        val useByValueStr = "$dateStr|$monthStr"
                        useByValue.text = StringBuilder().append( useByValueStr)
                    }
                }
            }
        }
    }
