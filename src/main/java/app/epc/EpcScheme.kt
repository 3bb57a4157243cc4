/*
 * Describes each supported EPC encoding as an EpcScheme descriptor and keeps every descriptor in
 * one fixed companion list with two lazily built lookup maps. A descriptor pairs a scheme constant
 * and a header value with a bit length and layout settings: partition segments, pad type, serial
 * length and serial type. The plus entries carry a Tds2Info listing AppIds instead of segments.
 * DsgtinOptionalAppId and Tds2Info define value equality so descriptors can be compared by
 * content. Each descriptor is a single shared instance with var properties, so a change made
 * through one map is seen through the other map and the list.
 */
package app.epc

import gs1.AppId
import app.gs1.PartitionInfo
import app.gs1.PartitionTables
import java.util.EnumSet

/**
 * Only the first three arguments are required. Entries that pass little else, such as the plus
 * entries, keep the defaults: no agency or pattern, an empty segments array, PADDED, and
 * serialLength 0 with INTEGER type. bitLength is 0 for cpiVar and most plus entries, and 84 for
 * gsrnPlus, gsrnpPlus and ssccPlus.
 */
class EpcScheme(
    val scheme: EpcScheme2,
    val valueCode: Header,
    val bitLength: Int,
    var agency: IdentifierScheme? = null,
    var pattern: ElementStringRule? = null,
    var tds2Info: Tds2Info? = null,
    var prefixed: Boolean = true,
    var prefixLength: Int = 8,
    var maxLength: Int = 3,
    var segments: Array<PartitionInfo> = arrayOf(),
    var padType: PadType = PadType.PADDED,
    var serialLength: Int = 0,
    var serialType: SerialType = SerialType.INTEGER
) {

    /**
     * In the entries below, INTEGER and STRING pair with a serialLength. FILLER is used by sscc96,
     * gsrn96 and gsrnp96, each with length 24. NO_SERIAL is used only by giai96 and giai202, which
     * leave serialLength at 0.
     */
    enum class SerialType {
        INTEGER,
        NUMERIC_STRING,
        STRING,
        FILLER,
        NO_SERIAL
    }

    /**
     * PADDED is the default. UNPADDED is set by giai96 and cpi96, STRING by giai202, and
     * SIX_BIT_VARIABLE_STRING only by cpiVar.
     */
    enum class PadType {
        PADDED,
        UNPADDED,
        STRING,
        SIX_BIT_VARIABLE_STRING
    }

    /**
     * Value type binding a small numeric code to a name and an AppId. Equality and hashing are
     * hand-written over all three fields.
     */
    class DsgtinOptionalAppId(
        val value: UByte,
        val name: String,
        val appId: AppId
    ) {
        /**
         * Identity short-circuits first. The fields are then checked in the order value, name,
         * appId, and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DsgtinOptionalAppId) {
                return false
            }

            if (this.value != other.value) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.appId != other.appId) {
                return false
            }
            return true
        }
        /**
         * Folds the same three fields that equals checks, so equal objects hash equally. The
         * result is (value.hashCode() * 31 + name.hashCode()) * 31 + appId.hashCode(), with Int
         * overflow wrapping silently.
         */
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + appId.hashCode()
            return result
        }

        /**
         * Prints all three fields under the label written in the string, not the class name.
         */
        override fun toString(): String {
            return "TDS2OptionalAppId(value=$value, name=$name, appId=$appId)"
        }

        companion object {
            /**
             * Seven entries whose value codes run 0 to 6 in list order, so an entry's index equals
             * its value. For example, index 4 holds expDate. Each name matches the AppId property
             * it wraps. dsgtinPlus is the only shown user.
             */
            val dsgtinPlusOptionList = listOf(
                DsgtinOptionalAppId(0u, "prodDate", AppId.prodDate),
                DsgtinOptionalAppId(1u, "packDate", AppId.packDate),
                DsgtinOptionalAppId(2u, "bestBeforeDate", AppId.bestBeforeDate),
                DsgtinOptionalAppId(3u, "sellByDate", AppId.sellByDate),
                DsgtinOptionalAppId(4u, "expDate", AppId.expDate),
                DsgtinOptionalAppId(5u, "firstFreezeDate", AppId.firstFreezeDate),
                DsgtinOptionalAppId(6u, "harvestDate", AppId.harvestDate),
            )
        }
    }

    /**
     * HAS_PRIORITIZED_DATE is the only constant. Among the shown entries, only dsgtinPlus sets it.
     */
    enum class Tds2Option { HAS_PRIORITIZED_DATE }

    /**
     * Describes a plus scheme by its name and the AppIds it carries. The options default is a
     * fresh empty EnumSet per instance, and optionList stays null except on dsgtinPlus.
     */
    class Tds2Info(
        val name: String,
        val appIdList: Array<AppId>,
        var options: EnumSet<Tds2Option> = EnumSet.noneOf(Tds2Option::class.java),
        var optionList: List<DsgtinOptionalAppId>? = null
    ) {
        /**
         * Compares name, appIdList, options and optionList in that order, returning false at the
         * first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Tds2Info) {
                return false
            }

            if (this.name != other.name) {
                return false
            }
            // Arrays are compared by content here, as hashCode also uses their content
            if (!this.appIdList.contentEquals(other.appIdList)) {
                return false
            }
            // EnumSet equality follows the Set contract, so two sets are equal when they hold the
            // same constants, whatever their order.
            if (this.options != other.options) {
                return false
            }
            // List equality is element by element, which relies on DsgtinOptionalAppId.equals. Two
            // null lists also count as equal.
            if (this.optionList != other.optionList) {
                return false
            }
            return true
        }

        /**
         * Uses contentHashCode for the array to match the contentEquals check in equals. A null
         * optionList contributes 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + appIdList.contentHashCode()
            result = 31 * result + options.hashCode()
            result = 31 * result + (optionList?.hashCode() ?: 0)
            return result
        }

        /**
         * contentToString prints the array's AppIds instead of the array's identity text.
         */
        override fun toString(): String {
            return "TDS2Info(name=$name, appIdList=${appIdList.contentToString()}, options=$options, " +
                    "optionList=$optionList)"
        }
    }

    /**
     * Every descriptor is built once, when the companion initializes, and is then shared by the
     * list and both maps.
     */
    companion object {
        /**
         * A 96-bit SGTIN with an integer serial of 38 bits. sgtin198 uses the same partition table
         * getter but has a 20-long STRING serial.
         */
        private val sgtin96 = EpcScheme(
            EpcScheme2.SGTIN96,
            Header.sgtin96,
            96,
            IdentifierScheme.SGTIN,
            ElementStringRule.sgtin96,
            segments = PartitionTables.getSgtinPartitionTable(),
            serialLength = 38,
            serialType = SerialType.INTEGER
        )
        private val sgtin198 = EpcScheme(
            EpcScheme2.SGTIN198,
            Header.sgtin198,
            198,
            IdentifierScheme.SGTIN,
            ElementStringRule.sgtin198,
            segments = PartitionTables.getSgtinPartitionTable(),
            serialLength = 20,
            serialType = SerialType.STRING
        )
        /**
         * serialLength 24 is paired here with FILLER rather than with an actual serial type.
         */
        private val sscc96 = EpcScheme(
            EpcScheme2.SSCC96,
            Header.sscc96,
            96,
            IdentifierScheme.SSCC,
            ElementStringRule.sscc96,
            segments = PartitionTables.getSscc96PartitionTable(),
            serialLength = 24,
            serialType = SerialType.FILLER
        )
        private val sgln96 = EpcScheme(
            EpcScheme2.SGLN96,
            Header.sgln96,
            96,
            IdentifierScheme.SGLN,
            ElementStringRule.sgln96,
            segments = PartitionTables.getSglnPartitionTable(),
            serialLength = 41,
            serialType = SerialType.INTEGER
        )
        private val sgln195 = EpcScheme(
            EpcScheme2.SGLN195,
            Header.sgln195,
            195,
            IdentifierScheme.SGLN,
            ElementStringRule.sgln195,
            segments = PartitionTables.getSglnPartitionTable(),
            serialLength = 20,
            serialType = SerialType.STRING
        )
        private val grai96 = EpcScheme(
            EpcScheme2.GRAI96,
            Header.grai96,
            96,
            IdentifierScheme.GRAI,
            ElementStringRule.grai96,
            segments = PartitionTables.getGraiPartitionTable(),
            serialLength = 38,
            serialType = SerialType.INTEGER
        )
        private val grai170 = EpcScheme(
            EpcScheme2.GRAI170,
            Header.grai170,
            170,
            IdentifierScheme.GRAI,
            ElementStringRule.grai170,
            segments = PartitionTables.getGraiPartitionTable(),
            serialLength = 16,
            serialType = SerialType.STRING
        )
        /**
         * No serialLength is given, so it stays 0, matching NO_SERIAL. UNPADDED replaces the
         * PADDED default.
         */
        private val giai96 = EpcScheme(
            EpcScheme2.GIAI96,
            Header.giai96,
            96,
            IdentifierScheme.GIAI,
            ElementStringRule.giai96,
            segments = PartitionTables.getGiai96PartitionTable(),
            padType = PadType.UNPADDED,
            serialType = SerialType.NO_SERIAL
        )
        /**
         * Like giai96 it has no serial, but it uses the STRING pad type and its own 202-bit
         * partition table getter.
         */
        private val giai202 = EpcScheme(
            EpcScheme2.GIAI202,
            Header.giai202,
            202,
            IdentifierScheme.GIAI,
            ElementStringRule.giai202,
            segments = PartitionTables.getGiai202PartitionTable(),
            padType = PadType.STRING,
            serialType = SerialType.NO_SERIAL
        )
        private val gsrn96 = EpcScheme(
            EpcScheme2.GSRN96,
            Header.gsrn96,
            96,
            IdentifierScheme.GSRN,
            ElementStringRule.gsrn96,
            segments = PartitionTables.getGsrnPartitionTable(),
            serialLength = 24,
            serialType = SerialType.FILLER
        )
        private val gsrnp96 = EpcScheme(
            EpcScheme2.GSRNP96,
            Header.gsrnp96,
            96,
            IdentifierScheme.GSRNP,
            ElementStringRule.gsrnp96,
            segments = PartitionTables.getGsrnPartitionTable(),
            serialLength = 24,
            serialType = SerialType.FILLER
        )
        private val gdti96 = EpcScheme(
            EpcScheme2.GDTI96,
            Header.gdti96,
            96,
            IdentifierScheme.GDTI,
            ElementStringRule.gdti96,
            segments = PartitionTables.getGdtiPartitionTable(),
            serialLength = 41,
            serialType = SerialType.INTEGER
        )
        /**
         * Same GDTI partition table getter as gdti96 and gdti174, but its serial is a
         * NUMERIC_STRING of length 58.
         */
        private val gdti113 = EpcScheme(
            EpcScheme2.GDTI113,
            Header.gdti113,
            113,
            IdentifierScheme.GDTI,
            ElementStringRule.gdti113,
            segments = PartitionTables.getGdtiPartitionTable(),
            serialLength = 58,
            serialType = SerialType.NUMERIC_STRING
        )
        private val gdti174 = EpcScheme(
            EpcScheme2.GDTI174,
            Header.gdti174,
            174,
            IdentifierScheme.GDTI,
            ElementStringRule.gdti174,
            segments = PartitionTables.getGdtiPartitionTable(),
            serialLength = 17,
            serialType = SerialType.STRING
        )
        /**
         * Takes its segments from getGdtiPartitionTableCopy, not from getGdtiPartitionTable, which
         * the three GDTI entries call.
         */
        private val sgcn96 = EpcScheme(
            EpcScheme2.SGCN96,
            Header.sgcn96,
            96,
            IdentifierScheme.SGCN,
            ElementStringRule.sgcn96,
            segments = PartitionTables.getGdtiPartitionTableCopy(),
            serialLength = 41,
            serialType = SerialType.NUMERIC_STRING
        )
        /**
         * The only fixed-length entry that combines UNPADDED with an INTEGER serial, with length
         * 31.
         */
        private val cpi96 = EpcScheme(
            EpcScheme2.CPI96,
            Header.cpi96,
            96,
            IdentifierScheme.CPI,
            ElementStringRule.cpi96,
            segments = PartitionTables.getCpi96PartitionTable(),
            padType = PadType.UNPADDED,
            serialLength = 31,
            serialType = SerialType.INTEGER
        )
        /**
         * Passes bitLength 0 and is the only entry with SIX_BIT_VARIABLE_STRING padding.
         */
        private val cpiVar = EpcScheme(
            EpcScheme2.CPIVAR,
            Header.cpiVar,
            0,
            IdentifierScheme.CPI,
            ElementStringRule.cpiVar,
            segments = PartitionTables.getCpiVarPartitionTable(),
            padType = PadType.SIX_BIT_VARIABLE_STRING,
            serialLength = 40,
            serialType = SerialType.INTEGER
        )
        /**
         * Sets prefixed = true explicitly, which is the same as the default.
         */
        private val itip110 = EpcScheme(
            EpcScheme2.ITIP110,
            Header.itip110,
            110,
            IdentifierScheme.ITIP,
            ElementStringRule.itip110,
            prefixed = true,
            segments = PartitionTables.getItipPartitionTable(),
            serialLength = 38,
            serialType = SerialType.INTEGER
        )
        private val itip212 = EpcScheme(
            EpcScheme2.ITIP212,
            Header.itip212,
            212,
            IdentifierScheme.ITIP,
            ElementStringRule.itip212,
            prefixed = true,
            segments = PartitionTables.getItipPartitionTable(),
            serialLength = 20,
            serialType = SerialType.STRING
        )
        /**
         * Only scheme, header, bitLength and tds2Info are set, so agency and pattern are null and
         * segments is empty.
         */
        private val sgtinPlus = EpcScheme(
            EpcScheme2.SGTIN_PLUS,
            Header.sgtinPlus,
            0,
            tds2Info = Tds2Info(
                "sgtin+",
                arrayOf(AppId.gtin, AppId.serial)
            )
        )
        /**
         * The only entry that sets Tds2Info options and optionList, attaching the shared
         * seven-entry dsgtinPlusOptionList.
         */
        private val dsgtinPlus = EpcScheme(
            EpcScheme2.DSGTIN_PLUS,
            Header.dsgtinPlus,
            0,
            tds2Info = Tds2Info(
                "dsgtin+",
                arrayOf(AppId.gtin, AppId.serial),
                EnumSet.of(Tds2Option.HAS_PRIORITIZED_DATE),
                DsgtinOptionalAppId.dsgtinPlusOptionList
            )
        )
        private val cpiPlus = EpcScheme(
            EpcScheme2.CPI_PLUS,
            Header.cpiPlus,
            0,
            tds2Info = Tds2Info(
                "cpi+",
                arrayOf(AppId.cpi, AppId.cpiVar)
            )
        )
        private val graiPlus = EpcScheme(
            EpcScheme2.GRAI_PLUS,
            Header.graiPlus,
            0,
            tds2Info = Tds2Info(
                "grai+",
                arrayOf(AppId.grai)
            )
        )
        private val sglnPlus = EpcScheme(
            EpcScheme2.SGLN_PLUS,
            Header.sglnPlus,
            0,
            tds2Info = Tds2Info(
                "sgln+",
                arrayOf(AppId.sgln, AppId.glnExtension)
            )
        )
        private val itipPlus = EpcScheme(
            EpcScheme2.ITIP_PLUS,
            Header.itipPlus,
            0,
            tds2Info = Tds2Info(
                "itip+",
                arrayOf(AppId.itip, AppId.serial)
            )
        )
        /**
         * One of three plus entries with a nonzero bitLength, 84, the same value as gsrnpPlus and
         * ssccPlus.
         */
        private val gsrnPlus = EpcScheme(
            EpcScheme2.GSRN_PLUS,
            Header.gsrnPlus,
            84,
            tds2Info = Tds2Info(
                "gsrn+",
                arrayOf(AppId.gsrn)
            )
        )
        private val gsrnpPlus = EpcScheme(
            EpcScheme2.GSRNP_PLUS,
            Header.gsrnpPlus,
            84,
            tds2Info = Tds2Info(
                "gsrnp+",
                arrayOf(AppId.gsrnp)
            )
        )
        private val gdtiPlus = EpcScheme(
            EpcScheme2.GDTI_PLUS,
            Header.gdtiPlus,
            0,
            tds2Info = Tds2Info(
                "gdti+",
                arrayOf(AppId.gdti)
            )
        )
        private val sgcnPlus = EpcScheme(
            EpcScheme2.SGCN_PLUS,
            Header.sgcnPlus,
            0,
            tds2Info = Tds2Info(
                "sgcn+",
                arrayOf(AppId.sgcn)
            )
        )
        private val ssccPlus = EpcScheme(
            EpcScheme2.SSCC_PLUS,
            Header.ssccPlus,
            84,
            tds2Info = Tds2Info(
                "sscc+",
                arrayOf(AppId.sscc)
            )
        )
        private val giaiPlus = EpcScheme(
            EpcScheme2.GIAI_PLUS,
            Header.giaiPlus,
            0,
            tds2Info = Tds2Info(
                "giai+",
                arrayOf(AppId.giai)
            )
        )

        /**
         * Thirty-one entries: the nineteen fixed-layout schemes first, then the twelve plus
         * schemes. An entry left out of this list cannot be reached through either map.
         */
        val supportedSchemeInfo: List<EpcScheme> = listOf(
            sgtin96, sgtin198, sscc96, sgln96, sgln195, grai96, grai170, giai96, giai202, gsrn96, gsrnp96,
            gdti96, gdti113, gdti174, sgcn96, cpi96, cpiVar, itip110, itip212, sgtinPlus, dsgtinPlus, cpiPlus,
            graiPlus, sglnPlus, itipPlus, gsrnPlus, gsrnpPlus, gdtiPlus, sgcnPlus, ssccPlus, giaiPlus
        )

        // Supported schemes keyed by their header value, built on first use
        val lookupByHeader: Map<Header, EpcScheme> by lazy {
            // associateBy keeps the last entry when two share a key, so each Header value must be
            // unique across the list or an earlier scheme disappears from the map. Kotlin's
            // default lazy is synchronized, so the map is built only once.
            supportedSchemeInfo.associateBy({ it.valueCode }, { it })
        }

        // Supported schemes keyed by their tag scheme, built on first use
        private val lookupByTagScheme: Map<EpcScheme2, EpcScheme> by lazy {
            // The same associateBy rule holds here: every EpcScheme2 value must appear at most
            // once in supportedSchemeInfo for each scheme to stay reachable.
            supportedSchemeInfo.associateBy({ it.scheme }, { it })
        }
    }
}
