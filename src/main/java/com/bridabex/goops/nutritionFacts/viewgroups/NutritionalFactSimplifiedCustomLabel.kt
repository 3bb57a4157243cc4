/*
 * Builds a LinearLayout that fills itself with the simplified nutritional fact table layout at
 * construction. It sets up the same way as the full table label; only the inflated layout differs.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bridabex.accuops.R

class NutritionalFactSimplifiedCustomLabel constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs
) {
    lateinit var parentView: View
    lateinit var inflater: LayoutInflater
    private val viewsById: MutableMap<Int, View> = LinkedHashMap()

    init {
        // init runs during construction, so both lateinit fields are set before any caller can
        // read them.
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // parentView ends up as this container, because inflating with attachToRoot true returns
        // the root passed in.
        parentView = inflater.inflate(R.layout.adprinter_custom_label_nutritional_fact_simplified_table, this, true)
    }
}
