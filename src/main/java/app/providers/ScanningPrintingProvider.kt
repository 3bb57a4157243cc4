package app.providers

/**
 * The device side of a scan-print workflow: what the workflow hands to the printer it runs on.
 */
interface ScanningPrintingProvider {
    fun sendScannedData(scannedData: String)
    fun printContent(contentToPrint: Map<String, String>, deviceId: String)
    fun lookupProductById(productId: String, deviceId: String)
    fun reportError(errorCode: Int, deviceId: String)
    // The text a pricing label field (a LabelItemModel) shows for the product (a PricingProduct).
    fun bakeLabel(product: Any, labelItemModel: Any): String?
}
