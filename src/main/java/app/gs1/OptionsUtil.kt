package app.gs1

import epc.EpcAccumulator

/**
 * checkOptions returns the same EpcAccumulator instance it receives, without changing it.
 */
object OptionsUtil {
    fun checkOptions(options: EpcAccumulator): EpcAccumulator = options
}
