package app.providers

/**
 * The device side of a scan-print workflow: what the workflow hands to the printer it runs on.
 */
interface ScanningPrintingProvider {
    fun sendScannedData(scannedData: String)
    fun printContent(contentToPrint: Map<String, String>, deviceId: String)
    fun lookupProductById(productId: String, deviceId: String)
    fun reportError(errorCode: Int, deviceId: String)
    // The text a pricing label field shows for the product.
    fun bakeLabel(product: com.bridabex.pricing.database.entities.products.PricingProduct, labelItemModel: com.bridabex.goops.entity.customlabel.LabelItemModel): String?
}
