/*
 * Shows a nutrition panel as a two-column table of facts and a wrapping row of vitamins, inside a
 * LinearLayout that inflates its own layout once when constructed. setData is the only entry
 * point. It empties the two fact columns and the vitamin container, then fills the title, labels,
 * serving and calorie texts. Next it sorts the facts by order and builds one row per shown fact,
 * using a row layout picked by its level, and last it builds the vitamin rows. The field halfCount
 * is recomputed on each call that has a fact list and decides which column a row joins and which
 * rows lose their divider. The text "-1" and the number -1.0 mark a missing value and are rendered
 * as "N/A".
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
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

/**
 * Both constructor arguments go straight to LinearLayout, which gives the two-argument form that
 * XML layout inflation uses.
 */
class NutritionalFactStandardTabular(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Holds the result of inflate with attachToRoot true, which is the root passed in, this view
     * itself; lookups through parentView and through findViewById on this therefore search the
     * same tree.
     */
    var parentView: View
    /**
     * Kept after init so setData can inflate one row layout per fact and per vitamin.
     */
    var inflater: LayoutInflater
    /**
     * Rows per column. The 5 is only a starting value, since setData replaces it with half the
     * fact list size, rounded up, whenever the panel has a fact list.
     */
    private var halfCount = 5
    /**
     * Raw text that marks a missing string field; names, serving size, servings per container and
     * calories equal to it are shown as missingText.
     */
    private val missingMarker = "-1"
    /**
     * Numeric form of the missing marker, compared after a value or percentage is converted to
     * Float.
     */
    private val missingFloat = -1.0f
    private val missingText = "N/A"

    init {
        // The cast is to a non-null LayoutInflater, so a null context fails here even though the
        // parameter type allows null.
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.adprinter_nutritional_facts_tabular, this, true)
    }

    /**
     * Can be called again with a new panel: the containers are emptied first so rows do not pile
     * up. Header texts whose source field is null keep whatever they showed before. A null panel
     * still gets fonts and labels but leaves the tables empty.
     */
    fun setData(nutritionalPanel: NutritionPanel?) {

        // One font is loaded here and applied to the four column headers, the title, the serving
        // size value and each level one name.
        val font = ResourcesCompat.getFont(context, R.font.helveticablack)
        findViewById<TextView>(ViewIds.leftColumnHeader)?.typeface = font
        findViewById<TextView>(ViewIds.leftPercentHeader)?.typeface = font
        findViewById<TextView>(ViewIds.rightColumnHeader)?.typeface = font
        findViewById<TextView>(ViewIds.rightPercentHeader).typeface = font
        // Emptied before anything is built, so every call rebuilds the rows from the panel alone.
        parentView.findViewById<LinearLayout>(ViewIds.leftFactsColumn)?.removeAllViews()
        parentView.findViewById<LinearLayout>(ViewIds.rightFactsColumn)?.removeAllViews()
        parentView.findViewById<FlexboxLayout>(ViewIds.vitaminsContainer)?.removeAllViews()

        if (nutritionalPanel != null) {
            nutritionalPanel.servingPerContainer?.let {
                // Three cases: empty text clears the view, the marker shows N/A, and any other
                // text gets a space and the localized servings-per-container string appended, e.g.
                // "8" becomes "8 " followed by that string.
                if (it.isEmpty()) findViewById<TextView>(ViewIds.servingsPerContainerText)?.setText("") else if(it == missingMarker) findViewById<TextView>(ViewIds.servingsPerContainerText)?.setText(missingText) else
                    findViewById<TextView>(ViewIds.servingsPerContainerText)?.setText(it + " " + context.getString(
                        R.string.serving_per_container)
                )
            }
        }

        // Title and labels come from string resources on every call, overwriting whatever the
        // layout declared.
        findViewById<TextView>(ViewIds.nutritionFactsTitle)?.text = context?.getString(R.string.nutrition_facts_new_line)
        findViewById<TextView>(ViewIds.servingSizeLabel)?.text = context?.getString(R.string.serving_size)
        findViewById<TextView>(ViewIds.caloriesLabel)?.text = context.getString(R.string.calories)

        findViewById<TextView>(ViewIds.servingSizeValue)?.setTypeface(font)
        findViewById<TextView>(ViewIds.nutritionFactsTitle)?.setTypeface(font)

        if (nutritionalPanel != null) {
            // Serving size and calories use the same empty, marker and text cases as servings per
            // container but are shown as given, with no suffix.
            nutritionalPanel.servingSize?.let{
                if (it.isEmpty()) findViewById<TextView>(ViewIds.servingSizeValue)?.setText("") else if(it == missingMarker) findViewById<TextView>(ViewIds.servingSizeValue)?.setText(missingText) else
                    findViewById<TextView>(ViewIds.servingSizeValue)?.setText(it)
            }
        }

        if (nutritionalPanel != null) {
            nutritionalPanel.calories?.let {
                if (it.isEmpty()) findViewById<TextView>(ViewIds.caloriesValue)?.setText("") else if(it == missingMarker) findViewById<TextView>(ViewIds.caloriesValue)?.setText(missingText) else findViewById<TextView>(ViewIds.caloriesValue)?.setText(it)
            }
        }

        if (nutritionalPanel != null) {
            nutritionalPanel.nutritionFacts?.let {
                // objCount counts entries that pass the skip check, while index counts every
                // entry. The two drift apart once an entry is skipped.
                var objCount = 0
                // This is half of the full list rounded up, with skipped entries counted. With 7
                // facts and no skips, rows 1 to 4 go left and rows 5 to 7 go right.
                halfCount = (it.size + 1) / 2
                // index is compared with the last list position so the row of the final entry
                // loses its divider.
                var index = 0

                // sortWith reorders the panel's own list in place by order, and compareValues puts
                // null orders before any value. A list of one or zero entries is left as is.
                if(it.size > 1) {
                    it.sortWith(Comparator { o1: NomeNutritionalFact, o2: NomeNutritionalFact ->
                        compareValues(o1.order, o2.order)
                    })
                }

                    for (obj in it) {
                        // Skipped entries still advance the index but do not change the column count
                        if(obj.name?.contains("Calories from Fat") != false) {
                            ++index
                            continue
                        }
                        // The renames are written back into the fact objects, so the short names
                        // stay on the panel after this call. The matches are exact, so other
                        // spellings pass through unchanged.
                        if(obj.name == "Dietary Fiber" ) obj.name = "Fiber"
                        if(obj.name == "Cholesterol" ) obj.name = "Cholest."
                        if(obj.name == "Total Carbohydrates" ) obj.name = "Total Carb."
                        if(obj.name == "Saturated Fat" ) obj.name = "Sat. Fat"

                        // Counted before the level check, so a fact whose level is not 1, 2 or 3
                        // takes up a column slot but adds no row.
                        objCount++
                        when (obj.level) {
                            // Each level runs the same steps on its own row layout and ids: name,
                            // font padding, value, percent, divider, then column. Only level one
                            // sets the font on the name.
                            1 -> {
                                val view =
                                    inflater.inflate(R.layout.adprinter_nutritional_fact_tabular_level_one, parentView as ViewGroup, false)
                                view?.findViewById<TextView>(ViewIds.levelOneName)?.typeface = font
                                view?.findViewById<TextView>(ViewIds.levelOneName)?.typeface = font
                                obj.name?.let { name ->
                                    if (name == "includes Added Sugars"){
                                        if(obj.value != null){
                                            val convertedSugars = obj.value!!.toFloat()
                                            view?.findViewById<TextView>(ViewIds.levelOneName)?.text =
                                                "Incl. ${NumberFormatter.format(convertedSugars)}${obj.uom} Added Sugars"
                                        } else {
                                            view?.findViewById<TextView>(ViewIds.levelOneName)?.text =
                                                "Incl. Added Sugars"
                                        }
                                    }
                                    else{
                                        // Other names get the same empty, marker and text cases as
                                        // the header fields.
                                        if(name.isEmpty()) view?.findViewById<TextView>(ViewIds.levelOneName)?.text = "" else if(name == missingMarker) view?.findViewById<TextView>(ViewIds.levelOneName)?.text = missingText else  view?.findViewById<TextView>(ViewIds.levelOneName)?.text = name
                                    }
                                }
                                view?.findViewById<TextView>(ViewIds.levelOneName)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelOneValue)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelOnePercent)?.setIncludeFontPadding(true)

                                // For added sugars the value cell is left unset, because the
                                // amount is already part of the name.
                                if(obj.name != "includes Added Sugars"){
                                    if(obj.value != null) {
                                        val valueFloat = obj.value!!.toFloat()
                                        // Only an exact -1.0 counts as missing. Any other number,
                                        // 0 included, is formatted and followed directly by the
                                        // unit.
                                        if(valueFloat == missingFloat)
                                            view?.findViewById<TextView>(ViewIds.levelOneValue)?.setText(missingText)
                                        else
                                            view?.findViewById<TextView>(ViewIds.levelOneValue)?.setText(
                                                "${NumberFormatter.format(valueFloat)}${obj.uom}"
                                            )
                                    }
                                }
                                // The percent cell follows the same rule but appends "%" instead
                                // of the unit.
                                if(obj.percentage != null) {
                                    val valueFloat = obj.percentage!!.toFloat()
                                    if(valueFloat == missingFloat)
                                        view?.findViewById<TextView>(ViewIds.levelOnePercent)?.setText(missingText)
                                    else
                                        view?.findViewById<TextView>(ViewIds.levelOnePercent)?.setText(
                                            "${NumberFormatter.format(valueFloat)}%"
                                        )
                                }
                                // Column-end dividers are keyed on objCount, the count of shown
                                // rows, and the list end on index. With 10 facts and no skips,
                                // halfCount is 5, so the 5th and 10th shown rows (the last of
                                // each column) lose their divider.
                                if ((index == it.size - 1) ||
                                    (objCount == halfCount) ||
                                    (objCount == halfCount * 2)
                                ) {
                                    // With 7 facts and no skips, halfCount is 4, so the 4th row
                                    // (end of the left column) and the 7th (end of the list) lose
                                    // their divider.
                                    view?.findViewById<View>(ViewIds.levelOneDivider)?.visibility = View.GONE
                                }
                                // Rows are split between the left and right columns
                                if (objCount <= halfCount) {
                                    findViewById<LinearLayout>(ViewIds.leftFactsColumn)?.addView(view)
                                } else if (objCount <= halfCount * 2) {
                                    // objCount never exceeds the list size, and the size is at
                                    // most twice halfCount, so every row that reaches this branch
                                    // lands in the right column.
                                    findViewById<LinearLayout>(ViewIds.rightFactsColumn)?.addView(view)
                                }
                            }
                            // Same steps as level one, with the level two layout and ids, and no
                            // font is set on the name.
                            2 -> {
                                val view =
                                    inflater.inflate(R.layout.adprinter_nutritional_fact_tabular_level_two, parentView as ViewGroup, false)
                                obj.name?.let { name ->
                                    if (name == "includes Added Sugars"){
                                        if(obj.value != null){
                                            val convertedSugars = obj.value!!.toFloat()
                                            view?.findViewById<TextView>(ViewIds.levelTwoName)?.text =
                                                "Incl. ${NumberFormatter.format(convertedSugars)}${obj.uom} Added Sugars"
                                        } else {
                                            view?.findViewById<TextView>(ViewIds.levelTwoName)?.text =
                                                "Incl. Added Sugars"
                                        }
                                    }
                                    else {
                                        if(name.isEmpty()) view?.findViewById<TextView>(ViewIds.levelTwoName)?.text = "" else if(name == missingMarker) view?.findViewById<TextView>(ViewIds.levelTwoName)?.text = missingText else  view?.findViewById<TextView>(ViewIds.levelTwoName)?.text = name
                                    }
                                }
                                view?.findViewById<TextView>(ViewIds.levelTwoName)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelTwoValue)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelTwoPercent)?.setIncludeFontPadding(true)

                                if(obj.name != "includes Added Sugars"){
                                    if(obj.value != null) {
                                        val valueFloat = obj.value!!.toFloat()
                                        if(valueFloat == missingFloat)
                                            view?.findViewById<TextView>(ViewIds.levelTwoValue)?.setText(missingText)
                                        else
                                            view?.findViewById<TextView>(ViewIds.levelTwoValue)?.setText(
                                                "${NumberFormatter.format(valueFloat)}${obj.uom}"
                                            )
                                    }
                                }
                                if(obj.percentage != null) {
                                    val valueFloat = obj.percentage!!.toFloat()
                                    if(valueFloat == missingFloat)
                                        view?.findViewById<TextView>(ViewIds.levelTwoPercent)?.setText(missingText)
                                    else
                                        view?.findViewById<TextView>(ViewIds.levelTwoPercent)?.setText(
                                            "${NumberFormatter.format(valueFloat)}%"
                                        )
                                }
                                if ((index == it.size - 1) ||
                                    (objCount == halfCount) ||
                                    (objCount == halfCount * 2)
                                ) {
                                    view?.findViewById<View>(ViewIds.levelTwoDivider)?.visibility = View.GONE
                                }

                                if (objCount <= halfCount) {
                                    findViewById<LinearLayout>(ViewIds.leftFactsColumn)?.addView(view)
                                } else if (objCount <= halfCount * 2) {
                                    findViewById<LinearLayout>(ViewIds.rightFactsColumn)?.addView(view)
                                }
                            }
                            3 -> {
                                val view =
                                    inflater.inflate(R.layout.adprinter_nutritional_fact_tabular_level_three, parentView as ViewGroup, false)
                                // The match is case-sensitive, so only names spelled with "Incl."
                                // lose their value cell; "includes Added Sugars" does not contain
                                // it.
                                if (obj.name?.contains("Incl.") == true) {
                                    view?.findViewById<TextView>(ViewIds.levelThreeValue)?.visibility = View.GONE
                                }

                                obj.name?.let { name ->
                                    when (name) {
                                        "includes Added Sugars" -> {
                                            if(obj.value != null){
                                                val convertedSugars = obj.value!!.toFloat()
                                                view?.findViewById<TextView>(ViewIds.levelThreeName)?.text =
                                                    "Incl. ${NumberFormatter.format(convertedSugars)}${obj.uom} Added Sugars"
                                            } else {
                                                view?.findViewById<TextView>(ViewIds.levelThreeName)?.text =
                                                    "Incl. Added Sugars"
                                            }
                                        }
                                        else -> {
                                           if(name.isEmpty()) view?.findViewById<TextView>(ViewIds.levelThreeName)?.text = "" else if(name == missingMarker) view?.findViewById<TextView>(ViewIds.levelThreeName)?.text = missingText else  view?.findViewById<TextView>(ViewIds.levelThreeName)?.text = name
                                        }
                                    }
                                }

                                view?.findViewById<TextView>(ViewIds.levelThreeName)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelThreeValue)?.setIncludeFontPadding(true)
                                view?.findViewById<TextView>(ViewIds.levelThreePercent)?.setIncludeFontPadding(true)

                                // A value hidden above is still filled here; its text is set but
                                // stays invisible.
                                if(obj.name != "includes Added Sugars"){
                                    if(obj.value != null) {
                                        val valueFloat = obj.value!!.toFloat()
                                        if (valueFloat == missingFloat)
                                            view?.findViewById<TextView>(ViewIds.levelThreeValue)?.setText(missingText) else
                                            view?.findViewById<TextView>(ViewIds.levelThreeValue)?.setText("${NumberFormatter.format(valueFloat)}${obj.uom}")
                                    }
                                }
                                if(obj.percentage != null) {
                                    val valueFloat = obj.percentage!!.toFloat()
                                    if (valueFloat == missingFloat)
                                        view?.findViewById<TextView>(ViewIds.levelThreePercent)?.setText(missingText) else
                                        view?.findViewById<TextView>(ViewIds.levelThreePercent)?.setText("${NumberFormatter.format(valueFloat)}%")
                                }
                                if ((index == it.size - 1) ||
                                    (objCount == halfCount) ||
                                    (objCount == halfCount * 2)
                                ) {
                                    view?.findViewById<View>(ViewIds.levelThreeDivider)?.visibility = View.GONE
                                }

                                if (objCount <= halfCount) {
                                    findViewById<LinearLayout>(ViewIds.leftFactsColumn)?.addView(view)
                                } else if (objCount <= halfCount * 2) {
                                    findViewById<LinearLayout>(ViewIds.rightFactsColumn)?.addView(view)
                                }

                            }
                        }
                        ++index
                    }
            }

                // This block sits after the nutritionFacts let, so vitamins are drawn even when
                // nutritionFacts is null.
                nutritionalPanel.vitamins?.let { vitamins ->

                    var counter = 0

                    // Vitamins are sorted in place by order, the same way as the facts.
                    if(vitamins.size > 1) {
                        vitamins.sortWith(Comparator { o1: NomeNutritionalFact, o2: NomeNutritionalFact ->
                            compareValues(o1.order, o2.order)
                        })
                    }

                    for (nutritionFact in vitamins) {

                        // Null names and names containing "Vitamin A" or "Vitamin C" are skipped.
                        // counter does not increase for them, so it counts shown vitamins only.
                        if(nutritionFact.name?.contains("Vitamin A") != false || nutritionFact.name?.contains("Vitamin C") != false) {
                            continue
                        }

                        val view =
                            inflater.inflate(R.layout.adprinter_nutritional_fact_vitamins_tabular, parentView as ViewGroup, false)
                        // Only the first shown vitamin is shown without the "• " prefix.
                        if(counter == 0){
                            // The first shown vitamin gets the same empty, marker and text cases
                            // as the fact names.
                            if(nutritionFact.name != null){
                                if (nutritionFact.name!!.isEmpty()) view?.findViewById<TextView>(ViewIds.vitaminName)?.text = "" else if(nutritionFact.name == missingMarker) view?.findViewById<TextView>(ViewIds.vitaminName)?.text = missingText else  view?.findViewById<TextView>(ViewIds.vitaminName)?.text = nutritionFact.name
                            }
                        }
                        else{
                            // Later vitamins get "• " before the name, e.g. "Iron" becomes "•
                            // Iron" and "-1" becomes "• N/A". An empty name leaves the layout's
                            // own text.
                            var vitValue = nutritionFact.name ?: ""
                            if(vitValue == missingMarker) vitValue = missingText
                            if(vitValue.isNotEmpty()) {
                                view?.findViewById<TextView>(ViewIds.vitaminName)?.setText("•" + " " + vitValue)
                            }
                        }
                        // Vitamin values are shown without a unit, unlike fact values; percentages
                        // still get "%".
                        if(nutritionFact.value != null) {
                            val valueFloat = nutritionFact.value!!.toFloat()
                            if (valueFloat == missingFloat)
                                view?.findViewById<TextView>(ViewIds.vitaminValue)?.setText(missingText) else
                                view?.findViewById<TextView>(ViewIds.vitaminValue)?.setText("${NumberFormatter.format(valueFloat)}")
                        }
                        if(nutritionFact.percentage != null) {
                            val valueFloat = nutritionFact.percentage!!.toFloat()
                            if (valueFloat == missingFloat)
                                view?.findViewById<TextView>(ViewIds.vitaminPercent)?.setText(missingText)
                            else
                                view?.findViewById<TextView>(ViewIds.vitaminPercent)?.setText("${NumberFormatter.format(valueFloat)}%")
                        }
                        // The layout must provide vitaminsContainer, because this lookup, unlike
                        // the others, is not null-safe.
                        findViewById<FlexboxLayout>(ViewIds.vitaminsContainer).addView(view)
                        ++counter
                    }
                }
        }

    }


}
