/*
 * Stand-in for the AD printer SDK's printer parameters (a device that can't be had): each parameter is a key and a
 * text value kept in memory; loading them from the printer always fails because no printer answers.
 */
package adconfig

class PrinterConnection {
    /** One printer parameter, such as "contrast" or "printSpeed". */
    class Config(val key: String, var value: String)

    val configs: List<Config> = listOf(
        "backfeedDistance", "overfeedDistance", "maxLength", "contrast", "printSpeed",
        "verticalAdjustment", "horizontalAdjustment", "supplyPosition"
    ).map { Config(it, "0") }

    /** Reads the parameters from the printer; the callback gets false, as no printer answers. */
    fun load(callback: (Boolean) -> Unit) = callback(false)
}
