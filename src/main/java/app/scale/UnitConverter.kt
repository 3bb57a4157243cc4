/*
 * Converts weights between a fixed set of units by going through grams. Each unit carries the
 * number of grams one of it weighs. convert multiplies the value into grams and then divides by
 * the target unit's gram value. Units are found by code, ignoring case, through findUnit. Gram,
 * Kilogram and Pound give direct access to three of them.
 */
package app.scale

object UnitConverter {
    const val TAG = "UoMConversionUtil";

    private val MG = UnitOfMeasure("MG", "Milligram", 0.001)
    private val G = UnitOfMeasure("G", "Gram", 1.0)
    private val KG = UnitOfMeasure("KG", "Kilogram", 1000.0)
    private val CT = UnitOfMeasure("CT", "Carat", 0.2)
    private val MOM = UnitOfMeasure("MOM", "Momme", 3.75)
    private val OZ = UnitOfMeasure("OZ", "Ounce", 28.3495)
    private val LB = UnitOfMeasure("LB", "Pound", 453.592)
    private val OZT = UnitOfMeasure("OZT", "Troy ounce", 31.1035)
    private val DWT = UnitOfMeasure("DWT", "Pennyweight", 1.55517)
    private val GN = UnitOfMeasure("GN", "Grain", 0.0647989)
    private val TLH = UnitOfMeasure("TLH", "Tael Hong Kong", 37.7994)
    private val TLS = UnitOfMeasure("TLS", "Tael Singapore", 37.7994)
    private val TLT = UnitOfMeasure("TLT", "Tael Taiwan", 37.5)
    private val TO = UnitOfMeasure("TO", "Tola", 11.6638)
    private val MSG = UnitOfMeasure("MSG", "Mesghal", 4.61)
    private val BAT = UnitOfMeasure("BAT", "Baht", 14.71046)

    /**
     * The keys are each unit's code in upper case, which findUnit relies on after it upper-cases
     * its input.
     */
    private val unitOfMeasures = hashMapOf(
        "MG" to MG,
        "G" to G,
        "KG" to KG,
        "CT" to CT,
        "MOM" to MOM,
        "OZ" to OZ,
        "LB" to LB,
        "OZT" to OZT,
        "DWT" to DWT,
        "GN" to GN,
        "TLH" to TLH,
        "TLS" to TLS,
        "TLT" to TLT,
        "TO" to TO,
        "MSG" to MSG,
        "BAT" to BAT
    )

    fun convert(
        value: Double,
        inputUnit: UnitOfMeasure,
        outputUnit: UnitOfMeasure
    ): Double {
        // Example: 2 KG to LB gives 2 × 1000 = 2000 g, then 2000 × (1 / 453.592) ≈ 4.409 lb.
        return (value * inputUnit.getGramCoefficient()) * (1 / outputUnit.getGramCoefficient());
    }


    val Gram: UnitOfMeasure
        get() {
            return G
        }
    val Kilogram: UnitOfMeasure
        get() {
            return KG
        }

    val Pound: UnitOfMeasure
        get() {
            return LB
        }

    val String.findUnit: UnitOfMeasure?
        get() {
            // The code is upper-cased first, so "kg" and "Kg" both find KG. An unknown code gives
            // null.
            return unitOfMeasures[this.uppercase()]
        }

    /**
     * A null code returns null without a lookup.
     */
    fun findUnit(code: String?): UnitOfMeasure? = code?.findUnit
}
