/*
 * Renders a vertical nutrition-facts label from a NutritionPanel inside a custom LinearLayout that
 * inflates a fixed label layout into itself when constructed. Each setData call empties two row
 * containers, fills the header TextViews and then inflates, fills and appends one row per nutrient
 * and one row per pair of vitamins. Header views are looked up once through findCachedView and
 * kept in viewCache, while row views are created fresh on every call. Text fields share a
 * three-way rule: an empty string shows nothing, the "-1" marker (or a number equal to -1) shows
 * "N/A", and anything else is shown, passed through NumberFormatter when it is numeric. The two
 * nested comparators sort nutrients and vitamins by ascending order before any rows are built.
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
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import formatting.NumberFormatter
import com.bridabex.accuops.R.id as ViewIds

/**
 * Uses the (Context, AttributeSet) constructor that LayoutInflater calls for views declared in
 * XML. All layout work happens in init, and all data work happens in setData, which can be called
 * repeatedly on the same instance.
 */
class NutritionFactsStandardVertical(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Assigned in the init block, which runs after the property initializers above it. setData
     * reuses it to inflate every nutrient and vitamin row.
     */
    var inflater: LayoutInflater
    /**
     * Holds the result of inflating with attachToRoot true, which is the root passed in, so it
     * refers to this view itself. setData uses it as the lookup root for clearing and as the
     * parent for row layout params.
     */
    var parentView: View

    /**
     * Numeric sentinel, compared after toFloat, so "-1", "-1.0" and "-1.00" all become -1.0f and
     * display as missing.
     */
    private val missingNumber: Float = -1.0f
    /**
     * Exact-match sentinel for string fields such as serving size, calories and names; unlike the
     * numeric check, "-1.0" does not match here and would be shown as it is.
     */
    private val missingMarker: String = "-1"

    /**
     * Shown in place of any field that matches one of the two sentinels.
     */
    private val missingText: String = "N/A"

    /**
     * Maps a view id to the view found for it under this layout. findCachedView adds entries and
     * nothing removes them, which works because the header views and both row containers come from
     * the layout inflated once in init and stay attached.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Fills the whole label from nutritionPanel. Passing null only clears the two row containers
     * and sets the four static titles. Any panel field that is null leaves its TextView with
     * whatever an earlier call wrote there.
     */
    fun setData(nutritionPanel: NutritionPanel?) {
        // Both containers are emptied first so that a second call does not append its rows after
        // the previous call's rows. These lookups go through parentView directly, while the later
        // additions go through the cache, which returns the same container views.
        parentView.findViewById<LinearLayout>(ViewIds.ll_nutrition_facts)?.let { llNutritionFacts ->
            llNutritionFacts.removeAllViews()
        }
        parentView.findViewById<LinearLayout>(ViewIds.ll_vitamins)?.let { llVitamins ->
            llVitamins.removeAllViews()
        }
        // Serving-per-container text: "" blanks the view and "-1" shows "N/A". Any other value
        // gets a space and the localized suffix, so "4" becomes "4 " followed by the
        // serving_per_container string.
        nutritionPanel?.run {
            this.servingPerContainer?.let { servingPerContainer ->
                if (servingPerContainer.isEmpty()) {
                    (findCachedView(ViewIds.tv_serving_per_container) as TextView?)?.let { tvServingPerContainer ->
                        tvServingPerContainer.text = ""
                    }
                } else if (servingPerContainer == missingMarker) {
                    (findCachedView(ViewIds.tv_serving_per_container) as TextView?)?.let { tvServingPerContainer ->
                        tvServingPerContainer.text = missingText
                    }
                } else {
                    (findCachedView(ViewIds.tv_serving_per_container) as TextView?)?.let { tvServingPerContainer ->
                        tvServingPerContainer.text =
                            servingPerContainer + " " + context.getString(R.string.serving_per_container)
                    }
                }
            }
        }

        (findCachedView(ViewIds.tv_nutrition_facts) as TextView?)?.let { tvNutritionFacts ->
            tvNutritionFacts.text = context?.getString(R.string.nutrition_facts)
        }

        (findCachedView(ViewIds.tv_serving_size_title) as TextView?)?.let { tvServingSizeTitle ->
            tvServingSizeTitle.text = context?.getString(R.string.serving_size)
        }

        (findCachedView(ViewIds.tv_amount_per_serving_title) as TextView?)?.let { tvAmountPerServingTitle ->
            tvAmountPerServingTitle.text = context?.getString(R.string.amount_per_serving)
        }

        (findCachedView(ViewIds.tv_calories_title) as TextView?)?.let { tvCaloriesTitle ->
            tvCaloriesTitle.text = context.getString(R.string.calories)
        }

        // Serving size follows the same three-way rule but is shown verbatim, with no suffix.
        nutritionPanel?.run {
            this.servingSize?.let { servingSize ->
                if (servingSize.isEmpty()) {
                    (findCachedView(ViewIds.tv_serving_size_value) as TextView?)?.let { tvServingSizeValue ->
                        tvServingSizeValue.text = ""
                    }
                } else if (servingSize == missingMarker) {
                    (findCachedView(ViewIds.tv_serving_size_value) as TextView?)?.let { tvServingSizeValue ->
                        tvServingSizeValue.text = missingText
                    }
                } else {
                    (findCachedView(ViewIds.tv_serving_size_value) as TextView?)?.let { tvServingSizeValue ->
                        tvServingSizeValue.text = servingSize
                    }
                }
            }
        }

        // Calories use the same three-way rule. Only a real value also changes the text size, so a
        // blank or "N/A" keeps the size chosen by an earlier call.
        nutritionPanel?.run {
            this.calories?.let { calories ->
                if (calories.isEmpty()) {
                    (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                        tvCaloriesValue.text = ""
                    }
                } else if (calories == missingMarker) {
                    (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                        tvCaloriesValue.text = missingText
                    }
                } else {
                    // Text size steps down as the string grows so that long values still fit.
                    // Lengths 1 to 3 reach the else branch and use the pt_22 dimension, 4 to 11
                    // use 38sp, 12 to 16 use 28sp, and 17 or more use the unit_8 dimension. For
                    // example, "250" gets pt_22 and "1,250 kcal" (10 chars) gets 38sp; length 0
                    // never gets here.
                    when (calories.length) {
                        in 4..11 -> {
                            (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                                tvCaloriesValue.textSize = 38f
                            } ?: null
                        }
                        in 12..16 -> {
                            (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                                tvCaloriesValue.textSize = 28f
                            } ?: null
                        }
                        in 17..Int.MAX_VALUE -> {
                            // This reads the dimen in pixels and applies it to the text as a
                            // pixel size.
                            val sp8 = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.unit_8),
                                resources.displayMetrics)
                            (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                                tvCaloriesValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp8)
                            } ?: null
                        }
                        else -> {
                            // Applying COMPLEX_UNIT_PX returns the getDimension pixel value
                            // unchanged, so this dimension is set as raw pixels, the same way as
                            // in the 17-or-more branch.
                            val sp22 = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.pt_22),
                                resources.displayMetrics
                            )
                            (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                                tvCaloriesValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp22)
                            }?: null
                        }
                    }


                    (findCachedView(ViewIds.tv_calories_value) as TextView?)?.let { tvCaloriesValue ->
                        tvCaloriesValue.text = calories
                    }
                }
            }

        }

        // load the nutrition facts
        nutritionPanel?.let { nutritionPanel ->
            nutritionPanel.nutritionFacts?.let { nutritionFactList ->
                if (nutritionFactList.size > 1)
                    // Sorts the panel's own list in place by ascending order, so the caller sees
                    // it reordered too. sortWith is stable, so facts with equal order keep their
                    // incoming relative positions.
                    nutritionFactList.sortWith(NutritionFactsStandardVertical.FactOrderComparator())
                // Position of the current fact in the sorted list, used only to spot the last
                // element and hide its bottom border.
                var index = 0
                nutritionFactList.forEach { nutritionFact ->
                    var factView: View?
                    when {
                        // Each level has its own row layout and view ids. A fact whose level is
                        // null or is anything other than 1, 2 or 3 produces no row.
                        nutritionFact.level != null && nutritionFact.level == 1 -> {
                            // Inflating with a parent but with attachToRoot false gives the row
                            // layout params from parentView without attaching it there. The row is
                            // added to ll_nutrition_facts at the end of this branch.
                            factView = inflater.inflate(
                                R.layout.adprinter_nutritional_fact_level_one,
                                parentView as ViewGroup,
                                false
                            )
                            // Here this is the view itself, because let does not change the
                            // receiver, so the fonts are loaded from the view's context.
                            val inzContext = this.context
                            val typeFace: Typeface? = ResourcesCompat.getFont(
                                inzContext,
                                R.font.helvetica)
                            // Level-one rows style the name in bold helvetica, the value in
                            // regular helvetica and the percentage in bold helveticablack.
                            factView?.findViewById<TextView>(ViewIds.tv_name_level_1)?.setTypeface(
                                typeFace,
                                Typeface.BOLD) ?: null
                            factView?.findViewById<TextView>(ViewIds.tv_value_level_1)?.typeface = typeFace
                            factView?.findViewById<TextView>(ViewIds.tv_percentage_level_1)?.setTypeface(
                                ResourcesCompat.getFont(
                                    inzContext,
                                    R.font.helveticablack),
                                Typeface.BOLD) ?: null

                            // Names use the string three-way rule; a null name leaves the layout's
                            // default text in place.
                            nutritionFact.name?.let { name ->
                                if (name.isEmpty()) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_1)?.let { tvName ->
                                        tvName.text = ""
                                    } ?: null
                                } else if (name == missingMarker) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_1)?.let { tvName ->
                                        tvName.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_1)?.let { tvName ->
                                        val text = "$name "
                                        // Level-one names get a trailing space, which level-two
                                        // and level-three names do not, so "Total Fat" is shown as
                                        // "Total Fat ".
                                        tvName.text = text
                                    } ?: null
                                }
                            }

                            // The value is parsed to a float before the sentinel check, so any
                            // spelling equal to -1 shows "N/A".
                            nutritionFact.value?.let { value ->
                                val valueNumber = value.toFloat()
                                // Exact float equality holds here because "-1" parses to exactly
                                // -1.0f.
                                if (valueNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_1)?.let { tvValue ->
                                        tvValue.text = missingText
                                    } ?: null
                                } else {
                                    // The formatted number is followed directly by uom with no
                                    // space; a value of "12.5" with uom "g" shows the
                                    // NumberFormatter output for 12.5f followed by "g".
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_1)?.let { tvValue ->
                                        tvValue.text = NumberFormatter.format(valueNumber)
                                            .toString() + nutritionFact.uom
                                    } ?: null
                                }
                            }

                            // Percentage follows the numeric sentinel rule and, when real, gets a
                            // "%" suffix with no space.
                            nutritionFact.percentage?.let { percentage ->
                                val percentageNumber = percentage.toFloat()
                                if (percentageNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_1)?.let { tvPercentage ->
                                        tvPercentage.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_1)?.let { tvPercentage ->
                                        tvPercentage.text = NumberFormatter.format(percentageNumber)
                                            .toString() + "%"
                                    } ?: null
                                }
                            }

                            // Only the row at the last list position hides its bottom border.
                            // Because index also counts skipped facts, if the final fact has an
                            // unrecognized level, no row hides its border.
                            if (index == nutritionFactList.size - 1) {
                                (factView?.findViewById<View>(ViewIds.border_last_level_1))?.run {
                                    this.visibility = View.GONE
                                } ?: null
                            }

                            (findCachedView(ViewIds.ll_nutrition_facts) as LinearLayout?)?.let { llNutritionFacts ->
                                llNutritionFacts.addView(factView)
                            }
                        }
                        // Level-two rows use regular helvetica for name and value and bold
                        // helveticablack for the percentage.
                        nutritionFact.level != null && nutritionFact.level == 2 -> {
                            factView = inflater.inflate(
                                R.layout.adprinter_nutritional_fact_level_two,
                                parentView as ViewGroup,
                                false
                            )
                            val inzContext = this.context
                            val typeFace: Typeface? = ResourcesCompat.getFont(
                                inzContext,
                                R.font.helvetica)

                            factView?.findViewById<TextView>(ViewIds.tv_name_level_2)?.let { tvName ->
                                tvName.typeface = typeFace
                            } ?: null

                            factView?.findViewById<TextView>(ViewIds.tv_value_level_2)?.let { tvValue ->
                                tvValue.typeface = typeFace
                            } ?: null

                            factView?.findViewById<TextView>(ViewIds.tv_percentage_level_2)?.let { tvPercentage ->
                                tvPercentage.setTypeface(
                                    ResourcesCompat.getFont(
                                        inzContext,
                                        R.font.helveticablack),
                                    Typeface.BOLD)
                            } ?: null

                            // Same three-way name rule as level one, but the name is shown exactly
                            // as given, with no trailing space.
                            nutritionFact.name?.let { name ->
                                if (name.isEmpty()) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_2)?.let { tvName ->
                                        tvName.text = ""
                                    } ?: null
                                } else if (name == missingMarker) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_2)?.let { tvName ->
                                        tvName.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_2)?.let { tvName ->
                                        tvName.text = name
                                    } ?: null
                                }
                            }

                            // Value and percentage handling match the level-one branch, targeting
                            // the level-two ids.
                            nutritionFact.value?.let { value ->
                                val valueNumber = value.toFloat()
                                if (valueNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_2)?.let { tvValue ->
                                        tvValue.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_2)?.let { tvValue ->
                                        tvValue.text = NumberFormatter.format(valueNumber)
                                            .toString() + nutritionFact.uom
                                    } ?: null
                                }
                            }

                            nutritionFact.percentage?.let { percentage ->
                                val percentageNumber = percentage.toFloat()
                                if (percentageNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_2)?.let { tvPercentage ->
                                        tvPercentage.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_2)?.let { tvPercentage ->
                                        tvPercentage.text = NumberFormatter.format(percentageNumber)
                                            .toString() + "%"
                                    } ?: null
                                }
                            }

                            // Hides this layout's own last-row border when this fact is the last
                            // one in the list.
                            if (index == nutritionFactList.size - 1) {
                                (factView?.findViewById<View>(ViewIds.border_last_level_2))?.run {
                                    this.visibility = View.GONE
                                } ?: null
                            }

                            (findCachedView(ViewIds.ll_nutrition_facts) as LinearLayout?)?.let { llNutritionFacts ->
                                llNutritionFacts.addView(factView)
                            }
                        }
                        // Level-three rows are styled and filled like level two, using the
                        // level-three layout and ids.
                        nutritionFact.level != null && nutritionFact.level == 3 -> {
                            factView = inflater.inflate(
                                R.layout.adprinter_nutritional_fact_level_three,
                                parentView as ViewGroup,
                                false
                            )
                            val inzContext = this.context
                            val typeFace: Typeface? = ResourcesCompat.getFont(
                                inzContext,
                                R.font.helvetica)

                            // Assigning the typeface property here has the same effect as the let
                            // blocks used in the level-two branch.
                            factView?.findViewById<TextView>(ViewIds.tv_name_level_3)?.typeface =
                                typeFace

                            factView?.findViewById<TextView>(ViewIds.tv_value_level_3)?.typeface =
                                typeFace

                            factView?.findViewById<TextView>(ViewIds.tv_percentage_level_3)?.let { tvPercentage ->
                                tvPercentage.setTypeface(
                                    ResourcesCompat.getFont(
                                        inzContext,
                                        R.font.helveticablack),
                                    Typeface.BOLD)
                            } ?: null


                            nutritionFact.name?.let { name ->
                                if (name.isEmpty()) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_3)?.let { tvName ->
                                        tvName.text = ""
                                    } ?: null
                                } else if (name == missingMarker) {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_3)?.let { tvName ->
                                        tvName.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_name_level_3)?.let { tvName ->
                                        tvName.text = name
                                    } ?: null
                                }
                            }

                            nutritionFact.value?.let { value ->
                                val valueNumber = value.toFloat()
                                if (valueNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_3)?.let { tvValue ->
                                        tvValue.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_value_level_3)?.let { tvValue ->
                                        tvValue.text = NumberFormatter.format(valueNumber)
                                            .toString() + nutritionFact.uom
                                    } ?: null
                                }
                            }

                            nutritionFact.percentage?.let { percentage ->
                                val percentageNumber = percentage.toFloat()
                                if (percentageNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_3)?.let { tvPercentage ->
                                        tvPercentage.text = missingText
                                    } ?: null
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_percentage_level_3)?.let { tvPercentage ->
                                        tvPercentage.text = NumberFormatter.format(percentageNumber)
                                            .toString() + "%"
                                    } ?: null
                                }
                            }

                            if (index == nutritionFactList.size - 1) {
                                (factView?.findViewById<View>(ViewIds.border_last_level_3))?.run {
                                    this.visibility = View.GONE
                                } ?: null
                            }

                            (findCachedView(ViewIds.ll_nutrition_facts) as LinearLayout?)?.let { llNutritionFacts ->
                                llNutritionFacts.addView(factView)
                            }
                        }
                    }
                    // Incremented for every fact, including those whose level matched no branch,
                    // so index stays equal to the list position.
                    index++
                }
            }
        }

        // load the vitamins
        nutritionPanel?.let { nutritionPanel ->
            nutritionPanel.vitamins?.let { vitamins ->
                if (vitamins.size > 1) {
                    // Sorted in place like the facts. The comparator asserts non-null elements, so
                    // a null entry in a list of two or more throws during this sort.
                    vitamins.sortWith(NutritionFactsStandardVertical.VitaminOrderComparator())
                }
                // Index of the first vitamin on the current row. Each row shows the vitamin at
                // index in slot 1 and the one at index + 1 in slot 2.
                var index = 0
                // Steps by two, so 5 vitamins give rows starting at 0, 2 and 4, and the last row
                // has only slot 1 filled.
                while (index < vitamins.size) {
                    // A new two-slot row is inflated for each pair and added to ll_vitamins at the
                    // end of the iteration.
                    val factView = inflater.inflate(
                        R.layout.adprinter_nutritional_fact_vitamins,
                        parentView as ViewGroup,
                        false
                     )
                    // All six text views in the row, across both slots, use regular helvetica.
                    val typefaceSanse: Typeface? = ResourcesCompat.getFont(
                        context,
                        R.font.helvetica)

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_1)?.let { tvName1 ->
                        tvName1.typeface = typefaceSanse
                    } ?: null

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_1)?.let { tvValue1 ->
                        tvValue1.typeface = typefaceSanse
                    } ?: null

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_1)?.let { tvPercentage1 ->
                        tvPercentage1.typeface = typefaceSanse
                    } ?: null

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_2)?.let { tvName2 ->
                        tvName2.typeface = typefaceSanse
                    } ?: null

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_2)?.let { tvValue2 ->
                        tvValue2.typeface = typefaceSanse
                    } ?: null

                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_2)?.let { tvPercentage2 ->
                        tvPercentage2.typeface = typefaceSanse
                    } ?: null

                    // Slot 1 name: "" blanks it and "-1" shows "N/A". Any other name is shortened
                    // before it is shown.
                    vitamins[index]?.name?.let { name ->
                        if (name.isEmpty()) {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_1)?.let { tvName1 ->
                                tvName1.text = ""
                            } ?: null
                        } else if (name == missingMarker) {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_1)?.let { tvName1 ->
                                tvName1.text = missingText
                            } ?: null
                        } else {
                            // Every "Vitamin" becomes "Vit.", so "Vitamin D" turns into "Vit. D",
                            // which then gets a trailing space.
                            var nameString: String = name.replace("Vitamin", "Vit.")
                            // "Potassium" is checked after the replace, which leaves it unchanged,
                            // and it is abbreviated to "Potas." with no trailing space.
                            nameString = if (nameString == "Potassium")
                                "Potas."
                            else
                                "$nameString "
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_1)?.let { tvName1 ->
                                tvName1.text = nameString
                            } ?: null
                        }
                    }
                    // Vitamin values are formatted without the unit, because the unit goes into
                    // its own TextView below.
                    vitamins[index]?.value?.let { value ->
                        val valueNumber = value.toFloat()
                        if (valueNumber == missingNumber) {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_1)?.let { tvValue1 ->
                                tvValue1.text = missingText
                            } ?: null
                        } else {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_1)?.let { tvValue1 ->
                                tvValue1.text = NumberFormatter.format(valueNumber)
                                    .toString()
                            } ?: null
                        }
                    } ?: null
                    // The unit is copied as it is; a null unit leaves the TextView showing empty
                    // text.
                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_uom_1)?.let { tvUom1 ->
                        tvUom1.text = vitamins[index]?.uom
                    } ?: null
                    // Slot 1 percentage uses the numeric sentinel. When real, it gets a leading
                    // space and a "%" suffix, so 10 gives a space, the formatted 10 and "%".
                    vitamins[index]?.percentage?.let { percentage ->
                        val percentageNumber = percentage.toFloat()
                        if (percentageNumber == missingNumber) {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_1)?.let { tvPercentage1 ->
                                tvPercentage1.text = missingText
                            } ?: null
                        } else {
                            factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_1)?.let { tvPercentage1 ->
                                tvPercentage1.text = " " + NumberFormatter.format(percentageNumber)
                                    .toString() + "%"
                            } ?: null
                        }
                    }

                    // Slot 2 is filled only when a partner vitamin exists. Otherwise ll_vitamin_2
                    // is made INVISIBLE rather than GONE, so it still takes its space in the row
                    // layout.
                    if ((index + 1) < vitamins.size) {
                        vitamins[index + 1]?.name?.let { name ->
                            if (name.isEmpty()) {
                                factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_2)?.let { tvName2 ->
                                    tvName2.text = ""
                                } ?: null
                            } else if (name == missingMarker) {
                                factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_2)?.let { tvName2 ->
                                    tvName2.text = missingText
                                } ?: null
                            } else {
                                // Slot 2 names get the same abbreviations plus a leading bullet,
                                // so "Vitamin C" becomes "•Vit. C " and "Potassium" becomes
                                // "•Potas.".
                                var nameString: String = name.replace("Vitamin", "Vit.")
                                nameString = if (nameString == "Potassium")
                                    "•Potas."
                                else
                                    "•$nameString "
                                factView?.findViewById<TextView>(ViewIds.tv_vitamin_name_2)?.let { tvName2 ->
                                    tvName2.text = nameString
                                } ?: null
                            }
                        }
                        // Slot 2 value and unit follow the same rules as slot 1.
                        vitamins[index + 1]?.value?.let { value ->
                            val valueNumber = value.toFloat()
                            if (valueNumber == missingNumber) {
                                factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_2)?.let { tvValue2 ->
                                    tvValue2.text = missingText
                                } ?: null
                            } else {
                                factView?.findViewById<TextView>(ViewIds.tv_vitamin_value_2)?.let { tvValue2 ->
                                    tvValue2.text = NumberFormatter.format(valueNumber)
                                        .toString()
                                } ?: null
                            }
                        }
                        factView?.findViewById<TextView>(ViewIds.tv_vitamin_uom_2)?.let { tvUom2 ->
                            tvUom2.text = vitamins[index + 1]?.uom
                        } ?: null
                        // Slot 2 percentage follows the slot 1 rule: the sentinel gives "N/A", and
                        // any other number gets a leading space and a "%" suffix.
                        if (vitamins[index + 1].percentage != null) {
                            vitamins[index + 1]?.percentage?.let { percentage ->
                                val percentageNumber = percentage.toFloat()
                                if (percentageNumber == missingNumber) {
                                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_2)?.let { tvPercentage2 ->
                                        tvPercentage2.text = missingText
                                    }
                                } else {
                                    factView?.findViewById<TextView>(ViewIds.tv_vitamin_percentage_2)
                                        ?.let { tvPercentage2 ->
                                            tvPercentage2.text = " " + NumberFormatter.format(percentageNumber)
                                                .toString() + "%"
                                        }
                                }
                            } ?: null
                        }
                    } else {
                        (factView?.findViewById<LinearLayout>(ViewIds.ll_vitamin_2))?.run {
                            visibility = View.INVISIBLE
                        }
                    }

                    // Hides the bottom border on the last row only. The first test matches an odd
                    // count, whose last row starts at size - 1; the second matches an even count,
                    // whose last row ends there. With 4 vitamins the row at index 2 hides it (3 ==
                    // 3); with 5, the row at index 4 does (4 == 4).
                    if (index == (vitamins.size - 1) || (index + 1) == (vitamins.size - 1)) {
                        (factView?.findViewById<View>(ViewIds.border_vitamin))?.run {
                            visibility = View.GONE
                        } ?: null
                    }

                    (findCachedView(ViewIds.ll_vitamins) as LinearLayout?)?.let { llVitamins ->
                        llVitamins.addView(factView)
                    }

                    // Moves past both vitamins shown on this row.
                    index += 2
                }
            }
        }
    }

    /**
     * Returns the view with this id from the cache, or looks it up under this layout and caches
     * it. A miss is not cached, because the return inside the getOrPut lambda exits findCachedView
     * with null before anything is stored, so the lookup is retried on the next call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    /**
     * Orders nutrition facts by ascending order. T is unbounded, so each element is cast to
     * NomeNutritionalFact, and a list of any other type throws ClassCastException on the first
     * comparison.
     */
    class FactOrderComparator<T> : Comparator<T> {
        override fun compare(object1: T, object2: T): Int {
            val factOne: NomeNutritionalFact = object1 as NomeNutritionalFact
            val factTwo: NomeNutritionalFact = object2 as NomeNutritionalFact
            // compareValues treats null as smaller than any value, so a fact with no order would
            // sort first.
            return compareValues(factOne.order, factTwo.order)
        }
    }

    /**
     * Gives the same ordering for vitamins, but comparing a null element throws instead of being
     * ordered.
     */
    class VitaminOrderComparator<T> : Comparator<T> {
        override fun compare(object1: T, object2: T): Int {
            val factOne: NomeNutritionalFact? = object1 as NomeNutritionalFact
            val factTwo: NomeNutritionalFact? = object2 as NomeNutritionalFact
            return compareValues(factOne!!.order, factTwo!!.order)
        }
    }

    /**
     * Declared last, so it runs after all the property initializers above. It sets inflater and
     * parentView, which setData depends on.
     */
    init {
        val layoutInflaterService = "layout_inflater"
        // The safe call yields null when context is null, and casting that to the non-null
        // LayoutInflater type throws, so this view needs a non-null context.
        inflater = context?.getSystemService(layoutInflaterService) as LayoutInflater
        // Inflates the label layout straight into this view with attachToRoot true. Every header
        // TextView and both row containers that setData fills are children of this layout.
        parentView = inflater.inflate(R.layout.adprinter_nutritional_facts, this, true)
    }
}
