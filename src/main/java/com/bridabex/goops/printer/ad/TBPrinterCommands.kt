/*
 * Supplies fixed integer codes through TBPrinterCommandsInterface from one lazily created
 * instance: a vendor id, three device ids, and the success and cannot-resolve status values.
 */
package com.bridabex.goops.printer.ad

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.printer.TBPrinterCommandsInterface
import com.bridabex.goops.subventory.SubWayApplication

class TBPrinterCommands : TBPrinterCommandsInterface {

    /**
     * Resolved when the instance is constructed, so the application context must be available
     * before the first getInstance call.
     */
    val opsPrinterDeviceDao: OpsPrinterDeviceDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).opsPrinterDeviceDao()
    override fun getDeviceVendorId(): Int {
        return 1555;
    }

    override fun getIthacaDeviceId(): Int {
        return 36864; //0x9000
    }

    override fun getStatusCannotResolveDevice(): Int {
        return -40;
    }

    override fun getStatusSuccess(): Int {
        return 0;
    }

    override fun getTerminalId(): Int {
        return 38912; //0x9800
    }

    override fun getWorkstationId(): Int {
        return 39168; //0x9900
    }

    companion object {
        var INSTANCE: TBPrinterCommands? = null
        /**
         * Synchronized so that simultaneous first calls still construct only one instance.
         */
        @Synchronized
        fun getInstance(): TBPrinterCommands {
            if (INSTANCE == null) {
                INSTANCE = TBPrinterCommands()
            }
            return INSTANCE!!
        }
    }

}
