/*
 * Holds one label subcategory record as a flat set of fields: id, name, printed label lines,
 * shelf-life parts, recipe text, nutrition values, two timers and a list of strings. Every value
 * except the list is a nullable string, so nothing is parsed or checked when stored. Objects are
 * built either by the full positional constructor or by the empty one. After that, only id, name
 * and source can be set from outside; the other fields are private and are reachable only from
 * code inside this class.
 */
package com.bridabex.goops.entity

import java.util.ArrayList

class WidgetLabelSubCategoryModel {

    /**
     * This is the only non-null field. It keeps its initializer unless the full constructor runs
     * or a caller assigns it.
     */
    var id = ""
    var name: String? = null
    private var file : String? = null
    private var spanishName : String? = null
    private var categoryAlt1 : String? = null
    private var printed1stLine : String? = null
    private var printed1stSpline : String? = null
    private var printed2ndSpLine : String? = null
    private var printed2ndline : String? = null
    private var expireMessage : String? = null
    /**
     * Shelf life is split into separate text fields for days, hours and minutes. Nothing here
     * combines them or checks that they are numeric, so "2" and "abc" are stored alike.
     */
    private var shelfLifeInDays : String? = null
    private var shelfLifeInHours : String? = null
    private var shelfLifeInMins : String? = null
    private var recipeTitle : String? = null
    private var ingredients : String? = null
    private var warning : String? = null
    private var instructions : String? = null
    private var servingSize : String? = null
    private var servingsPerContainer : String? = null
    private var calories : String? = null
    private var caloriesFromFat : String? = null
    /**
     * Amounts and percentages are stored as text in separate fields, so any formatting or unit
     * handling must happen where they are read.
     */
    private var totalFatGrams : String? = null
    private var totalFatPercent : String? = null
    private var saturatedFatGrams : String? = null
    private var saturatedPercent : String? = null
    private var transFatGrams : String? = null
    private var cholesterolGrams : String? = null
    private var cholesterolPercent : String? = null
    private var sodiumGrams : String? = null
    private var sodiumPercent : String? = null
    private var totalCarbsGrams : String? = null
    private var totalCarbsPercent : String? = null
    private var dietaryFiberGrams : String? = null
    private var dietaryFiberPercent : String? = null
    private var totalSugarsGrams : String? = null
    private var addedSugarsGrams : String? = null
    private var addedSugarsPercent : String? = null
    private var proteinGrams : String? = null
    private var vitaminAPercent : String? = null
    private var vitaminCPercent : String? = null
    private var vitaminDGrams : String? = null
    private var vitaminDPercent : String? = null
    private var ironPercent : String? = null
    private var calciumPercent : String? = null
    private var potassiumGrams : String? = null
    private var potassiumPercent : String? = null
    /**
     * There are two timers, each split into minute and second text fields. They are stored with no
     * range check, so a seconds value above 59 is kept as given.
     */
    private var timer1MIN : String? = null
    private var timer1SEC : String? = null
    private var timer2MIN : String? = null
    private var timer2SEC : String? = null
    /**
     * The constructor stores the caller's list reference itself, so later changes the caller makes
     * to that list show through this field.
     */
    var source : ArrayList<String>? = null

    /**
     * Parameter order differs from field order. The printed lines come as 1stLine, 2ndline,
     * 1stSpline, 2ndSpLine. For fat, saturated fat, cholesterol, sodium, carbs, fiber, added
     * sugars, vitamin D and potassium, the percent comes before the grams, and calcium comes
     * before iron. Positional callers must follow this order; for example, passing fat grams then
     * fat percent would swap totalFatGrams and totalFatPercent.
     */
    constructor(id: String, name: String?, file : String?, spanishName : String?, categoryAlt1 : String?,
                printed1stLine : String?, printed2ndline : String?, printed1stSpline : String?,
                printed2ndSpLine : String?, expireMessage : String?, shelfLifeInDays : String?,
                shelfLifeInHours : String?, shelfLifeInMins : String?, recipeTitle : String?,
                ingredients : String?, warning : String?, instructions : String?, servingSize : String?,
                servingsPerContainer : String?, calories : String?, caloriesFromFat : String?,
                totalFatPercent : String?, totalFatGrams : String?, saturatedPercent : String?,
                saturatedFatGrams : String?, transFatGrams : String?, cholesterolPercent : String?,
                cholesterolGrams : String?, sodiumPercent : String?, sodiumGrams : String?,
                totalCarbsPercent : String?, totalCarbsGrams : String?, dietaryFiberPercent : String?,
                dietaryFiberGrams : String?, totalSugarsGrams : String?, addedSugarsPercent : String?,
                addedSugarsGrams : String?, proteinGrams : String?, vitaminAPercent : String?,
                vitaminCPercent : String?, vitaminDPercent : String?, vitaminDGrams : String?,
                calciumPercent : String?, ironPercent : String?, potassiumPercent : String?,
                potassiumGrams : String?, timer1MIN : String?, timer1SEC : String?, timer2MIN : String?,
                timer2SEC : String?, source : ArrayList<String>?) {

        // Each parameter is assigned to the field of the same name, so the differing parameter
        // order does not change which field receives which value.
        this.id = id
        this.file = file
        this.name = name
        this.spanishName = spanishName
        this.categoryAlt1 = categoryAlt1
        this.printed1stLine = printed1stLine
        this.printed1stSpline = printed1stSpline
        this.printed2ndSpLine = printed2ndSpLine
        this.printed2ndline = printed2ndline
        this.expireMessage = expireMessage
        this.shelfLifeInDays = shelfLifeInDays
        this.shelfLifeInHours = shelfLifeInHours
        this.shelfLifeInMins = shelfLifeInMins
        this.recipeTitle = recipeTitle
        this.ingredients = ingredients
        this.warning = warning
        this.instructions = instructions
        this.servingSize = servingSize
        this.servingsPerContainer = servingsPerContainer
        this.calories = calories
        this.caloriesFromFat = caloriesFromFat
        this.totalFatGrams = totalFatGrams
        this.totalFatPercent = totalFatPercent
        this.saturatedFatGrams = saturatedFatGrams
        this.saturatedPercent = saturatedPercent
        this.transFatGrams = transFatGrams
        this.cholesterolGrams = cholesterolGrams
        this.cholesterolPercent = cholesterolPercent
        this.sodiumGrams = sodiumGrams
        this.sodiumPercent = sodiumPercent
        this.totalCarbsGrams = totalCarbsGrams
        this.totalCarbsPercent = totalCarbsPercent
        this.dietaryFiberGrams = dietaryFiberGrams
        this.dietaryFiberPercent = dietaryFiberPercent
        this.totalSugarsGrams = totalSugarsGrams
        this.addedSugarsGrams = addedSugarsGrams
        this.addedSugarsPercent = addedSugarsPercent
        this.proteinGrams = proteinGrams
        this.vitaminAPercent = vitaminAPercent
        this.vitaminCPercent = vitaminCPercent
        this.vitaminDGrams = vitaminDGrams
        this.vitaminDPercent = vitaminDPercent
        this.ironPercent = ironPercent
        this.calciumPercent = calciumPercent
        this.potassiumGrams = potassiumGrams
        this.potassiumPercent = potassiumPercent
        this.timer1MIN = timer1MIN
        this.timer1SEC = timer1SEC
        this.timer2MIN = timer2MIN
        this.timer2SEC = timer2SEC
        this.source = source
    }

    /**
     * Leaves every field at its declared initializer, for callers that set id, name and source
     * afterwards.
     */
    constructor()
}
