/*
 * Describes a weighing unit by symbol, name and gram coefficient, and looks up its division step
 * and capacity limits in fixed tables keyed by the upper-cased symbol. Symbols other than KG, LB,
 * OZ and G fall back to the kilogram values.
 */
package app.scale

import java.util.Locale

class UnitOfMeasure(private val symbol: String, private val name: String, private val gramCoefficient: Double) {

    companion object {
        const val MAX_KG = 12.0
        const val DIVISIBILITY_KG = 0.002
        const val MIN_KG = 0.004

        const val MAX_LB = 30.0
        const val DIVISIBILITY_LB = 0.005
        const val MIN_LB = 0.1

        const val MAX_OZ = 480.0
        const val DIVISIBILITY_OZ = 0.1
        const val MIN_OZ = 2.0

        const val MAX_G = 12000.0
        const val DIVISIBILITY_G = 2.0
        const val MIN_G = 4.0
    }

    private val divisibilities: HashMap<String, Double> = hashMapOf(
        Pair("KG", DIVISIBILITY_KG),
        Pair("LB", DIVISIBILITY_LB),
        Pair("OZ", DIVISIBILITY_OZ),
        Pair("G", DIVISIBILITY_G)
    )
    private val maxCapacities: HashMap<String, Double> = hashMapOf(
        Pair("KG", MAX_KG),
        Pair("LB", MAX_LB),
        Pair("OZ", MAX_OZ),
        Pair("G", MAX_G)
    )

    private val minCapacities: HashMap<String, Double> = hashMapOf(
        Pair("KG", MIN_KG),
        Pair("LB", MIN_LB),
        Pair("OZ", MIN_OZ),
        Pair("G", MIN_G)
    )

    /**
     * For example, symbol "lb" upper-cases to LB and returns 0.005, while "ton" is not in the
     * table and returns 0.002.
     */
    fun getDivisibility() : Double {
        val divisibility = divisibilities[symbol.uppercase()]
        return divisibility ?: DIVISIBILITY_KG
    }

    fun getGramCoefficient() : Double {
        return gramCoefficient
    }

    fun getMaxCapacity(): Double {
        val capacity = maxCapacities[symbol.uppercase()]
        return capacity ?: MAX_KG
    }

    fun getMinCapacity(): Double {
        val capacity = minCapacities[symbol.uppercase()]
        return capacity ?: MIN_KG
    }

    fun getSymbol(): String {
        return symbol
    }

    /**
     * Equality compares all three fields while hashCode uses only the symbol, so equal units
     * always share a hash code and units that differ only in name or coefficient simply collide.
     */
    override fun equals(other: Any?): Boolean {
        if(other is UnitOfMeasure) {
            return this.symbol == other.symbol && this.name == other.name && this.gramCoefficient == other.gramCoefficient
        } else return false
    }

    override fun hashCode(): Int {
        return symbol.hashCode()
    }

    override fun toString(): String {
        return "UoM(symbol=${this.symbol}, name=${this.name}, gramCoefficient=${this.gramCoefficient})"
    }
}
