/*
 * Lists EPC encoding schemes as enum constants, each paired with a lowercase string code held in a
 * private property; the companion object is empty.
 */
package app.epc

enum class EpcScheme2(private val code: String) {
    GDTI96("gdti-96"),
    GSRN96("gsrn-96"),
    GSRNP96("gsrnp-96"),
    USDOD96("usdod-96"),
    SGTIN96("sgtin-96"),
    SSCC96("sscc-96"),
    SGLN96("sgln-96"),
    GRAI96("grai-96"),
    GIAI96("giai-96"),
    GID96("gid-96"),
    SGTIN198("sgtin-198"),
    GRAI170("grai-170"),
    GIAI202("giai-202"),
    SGLN195("sgln-195"),
    GDTI113("gdti-113"),
    ADIVAR("adi-var"),
    CPI96("cpi-96"),
    CPIVAR("cpi-var"),
    GDTI174("gdti-174"),
    SGCN96("sgcn-96"),
    ITIP110("itip-110"),
    ITIP212("itip-212"),
    CPI_PLUS("cpi+"),
    GRAI_PLUS("grai+"),
    SGLN_PLUS("sgln+"),
    ITIP_PLUS("itip+"),
    GSRN_PLUS("gsrn+"),
    GSRNP_PLUS("gsrnp+"),
    GDTI_PLUS("gdti+"),
    SGTIN_PLUS("sgtin+"),
    SGCN_PLUS("sgcn+"),
    SSCC_PLUS("sscc+"),
    GIAI_PLUS("giai+"),
    DSGTIN_PLUS("dsgtin+"),
    /**
     * CUSTOM and UNKNOWN carry plain word codes rather than a scheme name with a bit length or
     * plus suffix.
     */
    CUSTOM("custom"),
    UNKNOWN("unknown");

    companion object
}
