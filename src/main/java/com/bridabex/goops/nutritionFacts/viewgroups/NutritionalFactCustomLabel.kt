/*
 * Builds a LinearLayout that fills itself with the full nutritional fact table layout as soon as
 * it is constructed. This lets a screen place the table from XML or code as one view.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bridabex.accuops.R

class NutritionalFactCustomLabel constructor(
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
        // With attachToRoot true, inflate returns this container rather than the layout's own
        // root, so parentView is this view.
        parentView = inflater.inflate(R.layout.adprinter_custom_label_nutritional_fact_table, this, true)
    }
}
