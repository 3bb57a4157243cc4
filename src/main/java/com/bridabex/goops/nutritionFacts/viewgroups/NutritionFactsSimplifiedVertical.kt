/*
 * Builds a vertical, simplified nutrition-facts label from a NutritionPanel. The layout is
 * inflated once, in the constructor. Each setData call clears the fact and vitamin containers,
 * fills the fixed header texts, and then adds one inflated row per nutrition fact and one row per
 * pair of vitamins. The string "-1" or a value parsing to -1 shows as "N/A". Fixed views are found
 * through an id-keyed cache, so each id is looked up only once. Per-row views are looked up
 * directly, because each row is a fresh inflation.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bridabex.accuops.R
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import formatting.NumberFormatter
import com.bridabex.accuops.R.id as ViewIds

/**
 * A custom LinearLayout that lays out its own inflated content. It is meant to be declared in XML
 * through the (Context, AttributeSet) constructor.
 */
class NutritionFactsSimplifiedVertical(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Kept as a field so setData can inflate fact and vitamin rows without fetching the service
     * again.
     */
    var inflater: LayoutInflater
    /**
     * Because the layout is inflated with attachToRoot true, inflate returns the root, so this
     * ends up referring to this layout itself.
     */
    var parentView : View
    /**
     * Exposed as a plain public field to Java callers. It is insertion-ordered, but only lookup by
     * id is used here.
     */
    @JvmField
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns the view for id, calling findViewById only on the first successful lookup. A missing
     * id is not stored, so it is searched again on every call and returns null each time. Views
     * are never evicted, which assumes the inflated hierarchy is never replaced.
     */
    fun getCachedView(id: Int) : View? {
        if (!cachedViews.containsKey(id)) {
            findViewById<View>(id)?.run {
                cachedViews[id] = this
            }
        }
        return cachedViews[id]
    }


    /**
     * Runs after the property initialisers above it, so cachedViews already exists. The layout is
     * added to this view as a child here, before any setData call.
     */
    init {
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.adprinter_nutritional_simplified_facts, this, true)
    }

    /**
     * Text shown wherever a field equals the "-1" sentinel, or a numeric field parses to -1.
     */
    private val placeholderText = "N/A"

    /**
     * Compared against string fields such as names and sizes. The float form below is used for
     * numeric fields after toFloat, so "-1" and "-1.0" both count as absent there.
     */
    private val nullSentinel = "-1"
    private val nullSentinelFloat = -1f



    /**
     * Fills the whole label from panel. A null panel, or a null field, leaves the matching header
     * text as it was from the previous call, because only non-null fields are written. Only the
     * two row containers are emptied every time. Numeric strings are passed straight to toFloat,
     * so an empty or non-numeric value, percentage or calories string throws NumberFormatException
     * instead of showing a blank.
     */
    fun setData(panel: NutritionPanel?) {
        (parentView.findViewById<View>(ViewIds.nutritionFactsContainer) as LinearLayout?)?.removeAllViews()
        (parentView.findViewById<View>(ViewIds.vitaminsContainer) as LinearLayout?)?.removeAllViews()



        // An empty string clears the text and "-1" shows "N/A". Any other value gets the localized
        // suffix, so "2" becomes "2 " followed by the serving_per_container string.
        panel?.apply {
            servingPerContainer?.run {
                if (isEmpty()) {
                    (getCachedView(ViewIds.servingPerContainerText) as TextView?)?.text = ""
                } else if (this == nullSentinel) {
                    (getCachedView(ViewIds.servingPerContainerText) as TextView?)?.text = placeholderText
                } else {
                    (getCachedView(ViewIds.servingPerContainerText) as TextView?)?.text = "$this ${context.getString(R.string.serving_per_container)}"
                }
            }

        }




        (getCachedView(ViewIds.nutritionFactsTitle) as TextView?)?.text = context?.getString(R.string.nutrition_facts)
        (getCachedView(ViewIds.servingSizeTitle) as TextView?)?.text = context?.getString(R.string.serving_size)
        (getCachedView(ViewIds.amountPerServingTitle) as TextView?)?.text = context?.getString(R.string.amount_per_serving)
        (getCachedView(ViewIds.caloriesTitle) as TextView?)?.text = context.getString(R.string.calories)



        // servingSize and calories follow the same empty / sentinel / value rule as
        // servingPerContainer, but without a suffix.
        panel?.apply {
            servingSize?.run {
                if (isEmpty()) {
                    (getCachedView(ViewIds.servingSizeText) as TextView?)?.text = ""
                } else if (this == nullSentinel) {
                    (getCachedView(ViewIds.servingSizeText) as TextView?)?.text = placeholderText
                } else {
                    (getCachedView(ViewIds.servingSizeText) as TextView?)?.text = this
                }
            }

            // Calories text size is picked from the string length before the text is set. Text
            // size is set only in this branch, so an empty or "N/A" result keeps the size from the
            // last real value.
            calories?.run {
                if (isEmpty()) {
                    (getCachedView(ViewIds.caloriesText) as TextView?)?.text = ""
                } else if (this == nullSentinel) {
                    (getCachedView(ViewIds.caloriesText) as TextView?)?.text = placeholderText
                } else {
                    // Up to 3 characters, for example "250", uses the pt_22 dimension in pixels.
                    // From 4 to 11 characters, for example "1,250 kcal" (10 characters), uses
                    // 38sp, since setTextSize(float) defaults to SP. From 12 to 16 characters uses
                    // 28sp.
                    if (this.length <= 3) {
                        val typedValue = context.resources.getDimension(R.dimen.pt_22)
                        (getCachedView(ViewIds.caloriesText) as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedValue)
                    }
                    else if (this.length <= 11) {
                        (getCachedView(ViewIds.caloriesText) as TextView?)?.setTextSize(38f)
                    }
                    else if (this.length <= 16) {
                        (getCachedView(ViewIds.caloriesText) as TextView?)?.setTextSize(28f)
                    } else {
                        // Anything longer than 16 characters falls back to the unit_8 dimension in
                        // pixels.
                        val typedValue = context.resources.getDimension(R.dimen.unit_8)
                        (getCachedView(ViewIds.caloriesText) as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedValue)
                    }
                    (getCachedView(ViewIds.caloriesText) as TextView?)?.text = this
                }
            }
        }





        // Sorts the panel's own list in place by order, so the caller's data is reordered too.
        // compareValues puts null orders before non-null ones. Lists of size 0 or 1 skip the sort.
        panel?.nutritionFacts?.apply {
            if (size > 1) {
                sortWith { t, t2 -> compareValues(t.order, t2.order) }
            }
            // Captured so the nested lambdas can compare each index with the full list size when
            // hiding the last divider.
            val nutritionFacts = this
            // Each fact becomes one row whose layout depends on its level. Levels other than 1, 2
            // or 3 produce no row at all.
            forEachIndexed { index, nomeNutritionalFact ->
                when (nomeNutritionalFact.level) {
                    // A level-one row has a bold name, a regular value and a black-weight bold
                    // percentage.
                    1 -> {
                        // Inflated against parentView so the row's layout params resolve for a
                        // parent. It is not attached here; it is added to the container further
                        // down.
                        val itemView =
                            inflater.inflate(R.layout.adprinter_nutritional_fact_level_one, parentView as ViewGroup, false)

                        val helvetica = ResourcesCompat.getFont(context, R.font.helvetica)
                        itemView?.findViewById<TextView>(ViewIds.levelOneName)?.setTypeface(helvetica, Typeface.BOLD)
                        itemView?.findViewById<TextView>(ViewIds.levelOneValue)?.typeface = helvetica
                        itemView?.findViewById<TextView>(ViewIds.levelOnePercentage)?.setTypeface(ResourcesCompat.getFont(context, R.font.helveticablack), Typeface.BOLD)


                        // For level one, a real name gets a trailing space, for example "Total Fat
                        // ". Levels two and three set the name unchanged.
                        nomeNutritionalFact.name?.run {
                            if (isEmpty()) {
                                itemView?.findViewById<TextView>(ViewIds.levelOneName)?.text = ""
                            } else if (this == nullSentinel) {
                                itemView?.findViewById<TextView>(ViewIds.levelOneName)?.text = placeholderText
                            } else {
                                itemView?.findViewById<TextView>(ViewIds.levelOneName)?.text = "$this "
                            }
                        }

                        // The value is formatted by NumberFormatter and followed directly by uom
                        // with no space, for example 8 and "g" become the formatted number then
                        // "g". A null uom makes the template insert the text "null".
                        nomeNutritionalFact.value?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelOneValue)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelOneValue)?.text = "${NumberFormatter.format(it)}${nomeNutritionalFact.uom}"
                                }
                            }
                        }

                        // The percentage becomes the formatted number followed by "%". The
                        // sentinel -1 shows "N/A" without the percent sign.
                        nomeNutritionalFact.percentage?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelOnePercentage)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelOnePercentage)?.text = "${NumberFormatter.format(it)}%"
                                }
                            }
                        }



                        // The divider is hidden only on the item at the last sorted position. If
                        // that item has an unsupported level, no row is built for it and every
                        // built row keeps its divider.
                        if (index == nutritionFacts.size - 1) {
                            itemView?.findViewById<View>(ViewIds.levelOneDivider)?.visibility = GONE
                        }

                        (getCachedView(ViewIds.nutritionFactsContainer) as LinearLayout?)?.addView(itemView)
                    }

                    // A level-two row differs from level one only in its layout, the regular
                    // weight of its name, and the name having no trailing space.
                    2 -> {
                        val itemView =
                            inflater.inflate(R.layout.adprinter_nutritional_fact_level_two, parentView as ViewGroup, false)

                        // The percentage font here is helvetica_black, a different resource name
                        // from level one's helveticablack.
                        val typefaceRegular = ResourcesCompat.getFont(context, R.font.helvetica)
                        itemView?.findViewById<TextView>(ViewIds.levelTwoName)?.typeface = typefaceRegular
                        itemView?.findViewById<TextView>(ViewIds.levelTwoValue)?.typeface = typefaceRegular
                        itemView?.findViewById<TextView>(ViewIds.levelTwoPercentage)?.setTypeface(ResourcesCompat.getFont(context, R.font.helvetica_black), Typeface.BOLD)


                        // Same empty / sentinel / value rule as level one, minus the trailing
                        // space.
                        nomeNutritionalFact.name?.run {
                            if (isEmpty()) {
                                itemView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = ""
                            } else if (this == nullSentinel) {
                                itemView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = placeholderText
                            } else {
                                itemView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = this
                            }
                        }

                        nomeNutritionalFact.value?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelTwoValue)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelTwoValue)?.text = "${NumberFormatter.format(it)}${nomeNutritionalFact.uom}"
                                }
                            }
                        }

                        nomeNutritionalFact.percentage?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelTwoPercentage)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelTwoPercentage)?.text = "${NumberFormatter.format(it)}%"
                                }
                            }
                        }

                        // Same last-position rule as level one.
                        if (index == nutritionFacts.size - 1) {
                            itemView?.findViewById<View>(ViewIds.levelTwoDivider)?.visibility = GONE
                        }
                        (getCachedView(ViewIds.nutritionFactsContainer) as LinearLayout?)?.addView(itemView)
                    }

                    // A level-three row has the same structure and rules as level two, with its
                    // own layout and view ids.
                    3 -> {
                        val itemView =
                            inflater.inflate(R.layout.adprinter_nutritional_fact_level_three, parentView as ViewGroup, false)

                        val typefaceRegular = ResourcesCompat.getFont(context, R.font.helvetica)
                        itemView?.findViewById<TextView>(ViewIds.levelThreeName)?.typeface = typefaceRegular
                        itemView?.findViewById<TextView>(ViewIds.levelThreeValue)?.typeface = typefaceRegular
                        itemView?.findViewById<TextView>(ViewIds.levelThreePercentage)?.setTypeface(ResourcesCompat.getFont(context, R.font.helvetica_black), Typeface.BOLD)


                        nomeNutritionalFact.name?.run {
                            if (isEmpty()) {
                                itemView?.findViewById<TextView>(ViewIds.levelThreeName)?.text = ""
                            } else if (this == nullSentinel) {
                                itemView?.findViewById<TextView>(ViewIds.levelThreeName)?.text = placeholderText
                            } else {
                                itemView?.findViewById<TextView>(ViewIds.levelThreeName)?.text = this
                            }
                        }

                        nomeNutritionalFact.value?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelThreeValue)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelThreeValue)?.text = "${NumberFormatter.format(it)}${nomeNutritionalFact.uom}"
                                }
                            }
                        }

                        nomeNutritionalFact.percentage?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.levelThreePercentage)?.text = placeholderText
                                } else {
                                    itemView?.findViewById<TextView>(ViewIds.levelThreePercentage)?.text = "${NumberFormatter.format(it)}%"
                                }
                            }
                        }

                        if (index == nutritionFacts.size - 1) {
                            itemView?.findViewById<View>(ViewIds.levelThreeDivider)?.visibility = GONE
                        }
                        (getCachedView(ViewIds.nutritionFactsContainer) as LinearLayout?)?.addView(itemView)
                    }
                }
            }
        }


        // Vitamins are sorted in place by order the same way as nutrition facts, with the same
        // effect on the caller's list.
        panel?.vitamins?.apply {
            if (size > 1) {
                sortWith { t, t2 -> compareValues(t.order, t2.order) }
            }



            // Vitamins are laid out two per row.
            var i = 0
            // Each pass fills one row with vitamin i and, if present, vitamin i + 1. The step of 2
            // at the end of the loop advances to the next pair, so 5 vitamins give rows for i = 0,
            // 2 and 4.
            while (i < this.size) {
                val itemView =
                    inflater.inflate(R.layout.adprinter_nutritional_fact_vitamins, parentView as ViewGroup, false)

                // Every text in the vitamin row uses the regular font, unlike the bold and black
                // percentage styling in the fact rows.
                var helvetica = ResourcesCompat.getFont(context, R.font.helvetica)

                itemView?.findViewById<TextView>(ViewIds.firstVitaminName)?.typeface = helvetica
                itemView?.findViewById<TextView>(ViewIds.firstVitaminValue)?.typeface = helvetica
                itemView?.findViewById<TextView>(ViewIds.firstVitaminPercentage)?.typeface = helvetica

                itemView?.findViewById<TextView>(ViewIds.secondVitaminName)?.typeface = helvetica
                itemView?.findViewById<TextView>(ViewIds.secondVitaminValue)?.typeface = helvetica
                itemView?.findViewById<TextView>(ViewIds.secondVitaminPercentage)?.typeface = helvetica





                // The first column has no bullet. The second column's name below is prefixed with
                // "•" so the two names read as one line.
                var name = this[i]?.name
                name?.run {
                    if (isEmpty()) {
                        itemView?.findViewById<TextView>(ViewIds.firstVitaminName)?.text = ""
                    }
                    else if (this == nullSentinel) {
                        itemView?.findViewById<TextView>(ViewIds.firstVitaminName)?.text = placeholderText
                    }
                    else {
                        // "Vitamin C" becomes "Vit. C " with a trailing space. The Potassium check
                        // runs after the replacement and matches only the exact name, which
                        // becomes "Potas." with no space.
                        val formattedName = this.replace("Vitamin", "Vit.")
                        itemView?.findViewById<TextView>(ViewIds.firstVitaminName)?.text =
                            if (formattedName == "Potassium") "Potas." else "$formattedName "
                    }

                }




                // Unlike the fact rows, the vitamin value is shown without uom. The unit goes into
                // its own view just below.
                this[i]?.value?.run {
                    this.toFloat().let {
                        if (it == nullSentinelFloat) {
                            itemView?.findViewById<TextView>(ViewIds.firstVitaminValue)?.text = placeholderText

                        }
                        else {
                            itemView?.findViewById<TextView>(ViewIds.firstVitaminValue)?.text = "${NumberFormatter.format(it)}"
                        }
                    }
                }


                // Set directly, so a null uom clears that view's text.
                itemView?.findViewById<TextView>(ViewIds.firstVitaminUom)?.text = this[i]?.uom





                // The leading space separates the percentage from the unit, giving for example "
                // 10%".
                this[i]?.percentage?.run {
                    this.toFloat().let {
                        if (it == nullSentinelFloat) {
                            itemView?.findViewById<TextView>(ViewIds.firstVitaminPercentage)?.text = placeholderText
                        }
                        else {
                            itemView?.findViewById<TextView>(ViewIds.firstVitaminPercentage)?.text = " ${NumberFormatter.format(it)}%"
                        }
                    }
                }


                // The second column is filled only when a partner exists. With an odd count, the
                // final row has none.
                if (i + 1 < this.size) {
                    name = this[i + 1]?.name
                    name?.run {
                        if (isEmpty()) {
                            itemView?.findViewById<TextView>(ViewIds.secondVitaminName)?.text = ""
                        }
                        else if (this == nullSentinel) {
                            itemView?.findViewById<TextView>(ViewIds.secondVitaminName)?.text = placeholderText
                        }
                        else {
                            // The same abbreviations as the first column, with a bullet: "Vitamin
                            // D" becomes "•Vit. D " and "Potassium" becomes "•Potas.".
                            val formattedName = this.replace("Vitamin", "Vit.")
                            itemView?.findViewById<TextView>(ViewIds.secondVitaminName)?.text =
                                if (formattedName == "Potassium") "•Potas." else "•$formattedName "
                        }

                    }



                    // Same sentinel and formatting rule as the first column's value, again without
                    // uom.
                    this[i+1]?.value?.run {
                        this.toFloat().let {
                            if (it == nullSentinelFloat) {
                                itemView?.findViewById<TextView>(ViewIds.secondVitaminValue)?.text = placeholderText
                            }
                            else {
                                itemView?.findViewById<TextView>(ViewIds.secondVitaminValue)?.text = "${NumberFormatter.format(it)}"
                            }

                        }
                    }



                    itemView?.findViewById<TextView>(ViewIds.secondVitaminUom)?.text = this[i+1]?.uom


                    // An explicit null check followed by the safe call. A null percentage leaves
                    // the view's inflated default text.
                    if (this[i+1].percentage != null) {
                        this[i+1]?.percentage?.run {
                            this.toFloat().let {
                                if (it == nullSentinelFloat) {
                                    itemView?.findViewById<TextView>(ViewIds.secondVitaminPercentage)?.text = placeholderText
                                }
                                else {
                                    itemView?.findViewById<TextView>(ViewIds.secondVitaminPercentage)?.text = " ${NumberFormatter.format(it)}%"
                                }
                            }
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the empty second column taking up space, so
                    // a lone last vitamin lines up with the first column of the rows above.
                    itemView?.findViewById<LinearLayout>(ViewIds.secondVitaminLayout)?.visibility = INVISIBLE
                }

                // Hides the divider on the final row for both parities. With 5 vitamins the last
                // row has i = 4 = size - 1. With 4 vitamins it has i = 2, and i + 1 = 3 = size -
                // 1.
                if (i == this.size - 1  || i + 1 == this.size - 1) {
                    itemView?.findViewById<View>(ViewIds.vitaminsDivider)?.visibility = GONE
                }
                (getCachedView(ViewIds.vitaminsContainer) as LinearLayout?)?.addView(itemView)
                // Advances past both vitamins placed in this row.
                i+=2
            }



        }






    }
}
