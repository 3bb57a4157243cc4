/*
 * Builds a LinearLayout that inflates its nutritional facts label layout into itself at
 * construction. Callers then reach its child views through getCachedView, which keeps found views
 * in a map keyed by id.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bridabex.accuops.R

class SfsgLabelView constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs
) {
    lateinit var parentView: View
    lateinit var inflater: LayoutInflater
    private val viewsById: MutableMap<Int, View> = LinkedHashMap()

    init {
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.adprinter_sfsg_label_nutritional_facts, this, true)
    }

    /**
     * Keeps only the views it finds, so repeated lookups of one id skip findViewById. A missing id
     * is not stored, so a view added later can still be found.
     */
    fun getCachedView(id: Int): View? {
        var view = viewsById[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewsById[id] = view
            }
        }
        return view
    }
}
