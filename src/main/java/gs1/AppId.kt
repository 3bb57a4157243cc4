package gs1

/**
 * A GS1 Application Identifier: the digits that name an element string, "01" for a GTIN.
 * Two identifiers are the same when their digits are.
 */
data class AppId(val code: String) {

    override fun toString(): String = code

    companion object {
        val sscc = AppId("00")
        val gtin = AppId("01")
        val serial = AppId("21")
        val gdti = AppId("253")
        val glnExtension = AppId("254")
        val sgcn = AppId("255")
        val sgln = AppId("414")
        val grai = AppId("8003")
        val giai = AppId("8004")
        val itip = AppId("8006")
        val cpi = AppId("8010")
        val cpiVar = AppId("8011")
        val gsrnp = AppId("8017")
        val gsrn = AppId("8018")

        val prodDate = AppId("11")
        val packDate = AppId("13")
        val bestBeforeDate = AppId("15")
        val sellByDate = AppId("16")
        val expDate = AppId("17")
        val firstFreezeDate = AppId("7006")
        val harvestDate = AppId("7007")

        val PRODUCTION_DATE = prodDate
        val PACKING_DATE = packDate
        val BEST_BEFORE_DATE = bestBeforeDate
        val SELL_BY_DATE = sellByDate
        val EXPIRATION_DATE = expDate
        val FIRST_FREEZE_DATE = firstFreezeDate
        val HARVEST_DATE = harvestDate

        // The first (and second) identifier of each EPC scheme's element string.
        fun sgtin() = gtin
        fun secondTag() = serial
        fun sscc() = sscc
        fun sgln() = sgln
        fun secondSgln() = glnExtension
        fun grai() = grai
        fun giai() = giai
        fun gsrn() = gsrn
        fun gsrnp() = gsrnp
        fun gdti() = gdti
        fun cpi() = cpi
        fun secondCpi() = cpiVar
        fun sgcn() = sgcn
        fun itip() = itip
    }
}
