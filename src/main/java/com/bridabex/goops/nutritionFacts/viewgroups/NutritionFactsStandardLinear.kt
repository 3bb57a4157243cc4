/*
 * Inflates a linear nutrition-facts layout into this LinearLayout when the view is built, and
 * setData fills it from a NutritionPanel. setData first writes the title, the serving lines and
 * the calories into fixed TextViews. It then sorts the panel's nutrition facts and vitamins by
 * order and appends one inflated row per shown entry to the flexbox container, in sorted order. A
 * "-1" text or a -1 number from the panel is shown as "N/A". setData changes the panel it is
 * given: it sorts its lists in place and shortens some names on the fact objects.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.flexbox.FlexboxLayout
import com.bridabex.accuops.R
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel

import formatting.NumberFormatter

import com.bridabex.accuops.R.id as ViewIds

class NutritionFactsStandardLinear(context: Context?, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    /**
     * Set to the value returned by inflate with attachToRoot true, which is this layout itself;
     * the row inflations use it as the parent for layout params.
     */
    var parentView: View
    /**
     * Taken from the context in init; the cast is not null-safe, so constructing with a null
     * context throws instead of leaving this unset.
     */
    var inflater: LayoutInflater
    /**
     * Text shown wherever the panel marks a value as missing, with missingMarker or missingValue.
     */
    private val naText = "N/A"

    // Marker the panel data uses for a missing text or number; shown as naText
    private val missingMarker = "-1"
    /**
     * Compared with exact float equality against parsed numbers, so only a value of exactly -1
     * counts as missing.
     */
    private val missingValue = -1.0f

    /**
     * The inflater must be assigned before the inflate call below, which uses it.
     */
    init {
        inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(
            R.layout.adprinter_nutritional_facts_linear,
            this,
            true
        )
    }

    /**
     * Header labels are always set, even for a null panel. A null panel leaves the serving lines
     * as their bare prefixes and the calories as ",". Rows are only appended to the container and
     * never removed here, so each call adds its rows after any already present.
     */
    fun setData(nutritionPanel: NutritionPanel?) {
        val titleView = findViewById<TextView?>(ViewIds.nutritionFactsTitle)
        titleView?.let {
            it.text = context?.getString(R.string.nutrition_facts)
        }

        findViewById<TextView?>(ViewIds.amountPerServing)?.let {
            it.text = context?.getString(R.string.linear_amount_per_serving)
        }

        findViewById<TextView?>(ViewIds.caloriesLabel)?.let {
            it.text = context.getString(R.string.calories)
        }

        // Prefix from the string resource, followed directly by the value; a null
        // servingPerContainer leaves just the prefix.
        val servingsTVBuilder =
            StringBuilder(context.getString(R.string.linear_servings))
        nutritionPanel?.servingPerContainer?.also {
            if (it == missingMarker) {
                servingsTVBuilder.append(naText)
            } else {
                servingsTVBuilder.append(it)
            }
        }
        findViewById<TextView?>(ViewIds.servingsPerContainer)?.let {
            it.text = servingsTVBuilder.toString()
        }

        val sizeTVBuilder =
            StringBuilder(context.getString(R.string.linear_serving_size))
        nutritionPanel?.servingSize?.also {
            if (it == missingMarker) {
                sizeTVBuilder.append(naText)
            } else {
                sizeTVBuilder.append(it)
            }
        }
        findViewById<TextView?>(ViewIds.servingSize)?.let {
            it.text = sizeTVBuilder.toString()
        }

        // The value is preceded by a space and followed by a comma, so "250" gives " 250," and a
        // null value gives only ",".
        val caloriesTVBuilder = StringBuilder()

        nutritionPanel?.calories?.also {
            if (it == missingMarker) {
                caloriesTVBuilder.append(" ").append(naText)
            } else {
                caloriesTVBuilder.append(" ").append(it)
            }
        }

        caloriesTVBuilder.append(",")
        findViewById<TextView?>(ViewIds.caloriesValue)?.let {
            it.text = caloriesTVBuilder.toString()
        }

        nutritionPanel?.nutritionFacts?.also {
            val nutritionFacts = it

            // sortWith reorders the panel's own list, so callers see the sorted order afterwards.
            if (nutritionFacts.size > 1) {
                nutritionFacts.sortWith(NutritionFactOrderComparator())
            }

            for (nutritionFact in nutritionFacts) {
                // Facts without a name and "Calories from Fat" are not shown
                if (nutritionFact.name?.contains("Calories from Fat") != false) {
                    continue
                }

                // These renames overwrite the name on the panel's fact object. A second setData on
                // the same panel sees the short names and does not rename them again.
                if (nutritionFact.name == "Dietary Fiber") {
                    nutritionFact.name = "Fiber"
                }

                if (nutritionFact.name == "Cholesterol") {
                    nutritionFact.name = "Cholest."
                }

                if (nutritionFact.name == "Total Carbohydrates") {
                    nutritionFact.name = "Total Carb."
                }

                if (nutritionFact.name == "Saturated Fat") {
                    nutritionFact.name = "Sat. Fat"
                }

                // Only levels 1, 2 and 3 produce a row; any other level, including null, is
                // silently dropped.
                when (nutritionFact.level) {
                    1 -> {
                        var newView = inflater.inflate(
                            R.layout.adprinter_nutritional_fact_linear_level_one,
                            parentView as ViewGroup,
                            false
                        )

                        // The font is looked up again for every row. Only the level-one name is
                        // bold; its value and percent use the plain face.
                        val font = ResourcesCompat.getFont(context, R.font.helvetica)
                        newView?.findViewById<TextView>(ViewIds.levelOneName)?.setTypeface(font, Typeface.BOLD)
                        newView?.findViewById<TextView>(ViewIds.levelOneValue)?.typeface = font
                        newView?.findViewById<TextView>(ViewIds.levelOnePercent)?.typeface = font

                        nutritionFact.name?.also {
                            // For this entry the whole line goes into the name view. With value
                            // 10, uom "g" and a percentage, the text is "(Incl. " + formatted 10 +
                            // "g Added Sugars," + formatted percent + "% DV),". A missing
                            // percentage is formatted as 0, and a null value gives the fixed text.
                            // The value and percent views are left untouched.
                            if (nutritionFact.name == "includes Added Sugars") {
                                val value = nutritionFact.value
                                if (value == null) {
                                    newView?.findViewById<TextView>(ViewIds.levelOneName)?.text =
                                        "(Incl. Added Sugars),"
                                } else {
                                    val sugarVal = value.toFloat()

                                    newView?.findViewById<TextView>(ViewIds.levelOneName)?.text =
                                        "(Incl. ${
                                            NumberFormatter.format(sugarVal)
                                        }${nutritionFact.uom} Added Sugars,${
                                            NumberFormatter.format(
                                                nutritionFact.percentage?.toFloat() ?: 0.0f
                                            )
                                        }% DV),"
                                }
                            } else if (it == missingMarker) {
                                newView?.findViewById<TextView>(ViewIds.levelOneName)?.text = naText
                            } else {
                                newView?.findViewById<TextView>(ViewIds.levelOneName)?.text = it
                            }
                        }

                        // A value of -1 shows "N/A". Any other value is formatted and followed by
                        // the uom with no space, e.g. 5 with "g" gives the formatted 5 then "g".
                        // With a null value the view keeps its layout text.
                        if (nutritionFact.name != "includes Added Sugars") {
                            nutritionFact.value?.also {
                                val value = it.toFloat()
                                if (value == missingValue) {
                                    newView?.findViewById<TextView>(ViewIds.levelOneValue)?.text = naText
                                } else {
                                    newView?.findViewById<TextView>(ViewIds.levelOneValue)?.text =
                                        "${NumberFormatter.format(value)}${nutritionFact.uom}"
                                }
                            }
                        }

                        if (nutritionFact.name != "includes Added Sugars") {
                            // The result is "N/A," for -1, "(x% DV)," otherwise, or a bare ","
                            // when the percentage is null, so every non-sugar row ends with a
                            // comma.
                            val percentValue = nutritionFact.percentage?.let {
                                val value = it.toFloat()
                                if (value == missingValue) {
                                    "${naText},"
                                } else {
                                    "(${NumberFormatter.format(value)}% DV),"
                                }
                            } ?: ","

                            newView?.findViewById<TextView>(ViewIds.levelOnePercent)?.text = percentValue
                        }

                        // If the layout has no container with this id, the row is built and then
                        // dropped.
                        findViewById<FlexboxLayout?>(ViewIds.nutritionFactsContainer)?.addView(newView)
                    }

                    // Levels 2 and 3 share one layout and repeat the level-one logic, with two
                    // differences: the view ids differ and the name is not bold.
                    2, 3 -> {
                        var newView = inflater.inflate(
                            R.layout.adprinter_nutritional_fact_linear_level_two,
                            parentView as ViewGroup,
                            false
                        )

                        val font = ResourcesCompat.getFont(context, R.font.helvetica)
                        newView?.findViewById<TextView>(ViewIds.levelTwoName)?.typeface = font
                        newView?.findViewById<TextView>(ViewIds.levelTwoValue)?.typeface = font
                        newView?.findViewById<TextView>(ViewIds.levelTwoPercent)?.typeface = font

                        nutritionFact.name?.also {
                            // The same added-sugars text as for level one, written into the
                            // level-two name view.
                            if (nutritionFact.name == "includes Added Sugars") {
                                val value = nutritionFact.value
                                if (value == null) {
                                    newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text =
                                        "(Incl. Added Sugars),"
                                } else {
                                    val sugarVal = value.toFloat()

                                    newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text =
                                        "(Incl. ${
                                            NumberFormatter.format(sugarVal)
                                        }${nutritionFact.uom} Added Sugars,${
                                            NumberFormatter.format(
                                                nutritionFact.percentage?.toFloat() ?: 0.0f
                                            )
                                        }% DV),"
                                }
                            } else if (it == missingMarker) {
                                newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = naText
                            } else {
                                newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = it
                            }
                        }

                        if (nutritionFact.name != "includes Added Sugars") {
                            nutritionFact.value?.also {
                                val value = it.toFloat()
                                if (value == missingValue) {
                                    newView?.findViewById<TextView>(ViewIds.levelTwoValue)?.text = naText
                                } else {
                                    newView?.findViewById<TextView>(ViewIds.levelTwoValue)?.text =
                                        "${NumberFormatter.format(value)}${nutritionFact.uom}"
                                }
                            }
                        }

                        // Same percent punctuation rule as for level one: "N/A,", "(x% DV)," or
                        // ",".
                        if (nutritionFact.name != "includes Added Sugars") {
                            val percentValue = nutritionFact.percentage?.let {
                                val value = it.toFloat()
                                if (value == missingValue) {
                                    "${naText},"
                                } else {
                                    "(${NumberFormatter.format(value)}% DV),"
                                }
                            } ?: ","

                            newView?.findViewById<TextView>(ViewIds.levelTwoPercent)?.text = percentValue
                        }

                        findViewById<FlexboxLayout?>(ViewIds.nutritionFactsContainer)?.addView(newView)
                    }
                }
            }
        }

        // Vitamins always use the level-two layout; their level is not read. They never get a
        // value text, only a name and a percent.
        nutritionPanel?.vitamins?.also {
            val vitamins = it

            if (vitamins.size > 1) vitamins.sortWith(VitaminOrderComparator())
            // This is the index of the last vitamin that will be drawn: it has a name that
            // contains neither "Vitamin A" nor "Vitamin C". It is -1 when none qualifies. For a
            // sorted list [Vitamin A, Calcium, Iron, Vitamin C] it is 2, so Calcium ends with ","
            // and Iron with ".".
            val lastShownIndex = vitamins.indexOfLast { v ->
                v.name?.let { n -> !n.contains("Vitamin A") && !n.contains("Vitamin C") } == true
            }

            vitamins.forEachIndexed { index, vitamin ->
                // Vitamins without a name, Vitamin A and Vitamin C are not shown
                if (vitamin.name?.contains("Vitamin A") != false) {
                    return@forEachIndexed
                }

                if (vitamin.name?.contains("Vitamin C") != false) {
                    return@forEachIndexed
                }

                // The rename happens after lastShownIndex is computed and also changes the panel's
                // object.
                if (vitamin.name == "Potassium") vitamin.name = "Potas."

                var newView = inflater.inflate(
                    R.layout.adprinter_nutritional_fact_linear_level_two,
                    parentView as ViewGroup,
                    false
                )

                val font = ResourcesCompat.getFont(context, R.font.helvetica)
                newView?.findViewById<TextView>(ViewIds.levelTwoName)?.typeface = font
                newView?.findViewById<TextView>(ViewIds.levelTwoValue)?.typeface = font
                newView?.findViewById<TextView>(ViewIds.levelTwoPercent)?.typeface = font

                vitamin.name?.also {
                    if (it == missingMarker) {
                        newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = naText
                    } else {
                        newView?.findViewById<TextView>(ViewIds.levelTwoName)?.text = it
                    }
                }

                // The last shown vitamin ends with a period, the others with a comma
                val percentValue = vitamin.percentage?.let {
                    // A missing percentage shows "N/A" without parentheses; otherwise the text is
                    // "(x% DV)".
                    val value = it.toFloat()
                    val builder = if (value == missingValue) naText else {
                        "(${NumberFormatter.format(value)}% DV)"
                    }
                    // Rows before lastShownIndex get a comma. The last shown row gets a period.
                    if (index < lastShownIndex) "$builder," else "$builder."
                } ?: if (index < lastShownIndex) "," else "."

                newView?.findViewById<TextView>(ViewIds.levelTwoPercent)?.text = percentValue

                findViewById<FlexboxLayout?>(ViewIds.nutritionFactsContainer)?.addView(newView)
            }
        }
    }
}
