/*
 * Lists identifier schemes, each paired with its lowercase code string.
 */
package app.epc

/** Identifier schemes with their lowercase codes. */
enum class IdentifierScheme(val code: String) {
    SGTIN("sgtin"),
    SSCC("sscc"),
    SGLN("sgln"),
    GRAI("grai"),
    GIAI("giai"),
    GSRN("gsrn"),
    GSRNP("gsrnp"),
    GDTI("gdti"),
    CPI("cpi"),
    SGCN("sgcn"),
    GINC("ginc"),
    GSIN("gsin"),
    ITIP("itip"),
    UPUI("upui"),
    PGLN("pgln"),
    GDI("gdi"),
    USDOD("usdod"),
    ADI("adi"),
    BIC("bic"),
    IMOVN("imovn"),
    ;

    /**
     * The empty companion object lets other code declare extension functions on
     * IdentifierScheme.Companion.
     */
    companion object
}
