/*
 * Lists the barcode symbologies, each with an integer type code and a readable label, plus two
 * sentinels, Unknown and All. The companion supplies the default format selection, which puts All
 * first.
 */
package app.barcode3

/**
 * Barcode symbology, with its numeric type code and display label.
 */
enum class BarcodeType(private val code: Int, val label: String) {
    /**
     * Codes are not contiguous (there is no 13, 18 or 20, among others), so ordinal and code
     * differ from MSI on: MSI has ordinal 13 but code 14. Never use ordinal in place of code.
     */
    None(0, "No Barcode"),
    Code39(1, "Code39"),
    Codabar(2, "Codabar"),
    Code128(3, "Code128"),
    CodeD25(4, "D 2 of 5"),
    CodeIATA(5, "IATA"),
    CodeITF(6, "Interleaved2of5"),
    Code93(7, "Code 93"),
    UPCA(8, "UPCA"),
    UPCE(9, "UPCE"),
    EAN_8(10, "EAN-8"),
    EAN_13(11, "EAN-13"),
    Code11(12, "Code 11"),
    MSI(14, "MSI"),
    EAN_128(15, "EAN-128"),
    UPCE1(16, "UPCE1"),
    PDF_417(17, "PDF-417"),
    Code39FullASCII(19, "Code 39 Full ASCII"),
    Trioptic(21, "Trioptic"),
    Bookland(22, "Bookland"),
    CouponCode(23, "Coupon Code"),
    ISBT_128(25, "ISBT-128"),
    MicroPDF(26, "Micro PDF"),
    DataMatrix(27, "Data Matrix"),
    QR(28, "QRCode"),
    PostnetUS(30, "Postnet (US)"),
    PlanetUS(31, "Planet (US)"),
    Code32(32, "Code 32"),
    ISBT_128Concat(33, "ISBT-128 Concat."),
    PostalJapan(34, "Postal (Japan)"),
    PostalAustralia(35, "Postal (Australia)"),
    PostalDutch(36, "Postal (Dutch)"),
    Maxicode(37, "Maxicode"),
    PostbarCA(38, "Postbar (CA)"),
    PostalUK(39, "Postal (UK)"),
    MacroPDF_417(40, "Macro PDF-417"),
    RSS_14(48, "RSS-14"),
    RSSLimited(49, "RSS Limited"),
    RSSExpanded(50, "RSS Expanded"),
    ParameterFNC3(51, "Parameter (FNC3)"),
    ScanletWebcode(55, "Scanlet Webcode"),
    CueCATCode(56, "Cue CAT Code"),
    /**
     * Each +2 add-on variant carries its base code plus 64, and each +5 variant its base code plus
     * 128. For example, UPCA 8 gives 72 and 136, and UPCE1 16 gives 80 and 144.
     */
    UPCA_2(72, "UPCA + 2"),
    UPCE_2(73, "UPCE + 2"),
    EAN_8_2(74, "EAN-8 + 2"),
    EAN_13_2(75, "EAN-13 + 2"),
    UPCE1_2(80, "UPCE1+2"),
    CompositeCC_A_EAN_128(81, "GS1 CC-A + EAN-128"),
    CompositeCC_A_EAN_13(82, "GS1 CC-A + EAN-13"),
    CompositeCC_A_EAN8(83, "GS1 CC-A + EAN-8"),
    CompositeCC_A_RSSExpanded(84, "GS1 CC-A + RSS Expanded"),
    CompositeCC_A_RSSLimited(85, "GS1 CC-A + RSS Limited"),
    CompositeCC_A_RSS14(86, "GS1 CC-A + RSS-14"),
    CompositeCC_A_UPCA(87, "GS1 CC-A + UPC-A"),
    CompositeCC_A_UPCE(88, "GS1 CC-A + UPC-E"),
    CompositeCC_C_EAN_128(89, "GS1 CC-C + EAN-128"),
    TLC_39(90, "TLC-39"),
    CompositeCC_B_EAN_128(97, "GS1 CC-B + EAN-128"),
    CompositeCC_B_EAN_13(98, "GS1 CC-B + EAN-13"),
    CompositeCC_B_EAN_8(99, "GS1 CC-B + EAN-8"),
    CompositeCC_B_RSSExpanded(100, "GS1 CC-B + RSS Expanded"),
    CompositeCC_B_RSSLimited(101, "GS1 CC-B + RSS Limited"),
    CompositeCC_B_RSS14(102, "GS1 CC-B + RSS-14"),
    CompositeCC_B_UPCA(103, "GS1 CC-B + UPC-A"),
    CompositeCC_B_UPCE(104, "GS1 CC-B + UPC-E"),
    UPCA_5(136, "UPCA + 5"),
    UPCE_5(137, "UPCE + 5"),
    EAN_8_5(138, "EAN-8 + 5"),
    EAN_13_5(139, "EAN-13 + 5"),
    UPCE1_5(144, "UPCE1 + 5"),
    MultipacketFormat(153, "Multipacket Format"),
    MacroMicroPDF(154, "Macro Micro PDF"),
    /**
     * Unknown and All take negative codes, below every real symbology, and come last in
     * declaration order.
     */
    Unknown(-1, "Unknown"),
    All(-2, "All");

    /**
     * Returns the constant name, not the label, so string templates and logging show EAN_13 rather
     * than EAN-13; use label for display.
     */
    override fun toString(): String {
        return name;
    }
    companion object {

        /**
         * Returns seven entries, starting with the All sentinel, as a read-only list built anew on
         * each call.
         */
        fun getDefaultFormats(): List<BarcodeType> {
            return listOf(All, RSS_14, Code128, Code39, CodeITF, UPCA, QR)
        }
    }
}
