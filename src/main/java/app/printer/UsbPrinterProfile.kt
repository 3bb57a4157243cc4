package app.printer

import service.callbacks.TBPrinterCommands

class UsbPrinterProfile : TBPrinterCommands {
    override fun getTrayInactiveStatus(): Int {
        return -40
    }

    /** The error code of a mech the device cannot resolve; such a tray counts as not installed. */
    fun mechErrorCode(): Int = -40

    override fun getStatusCannotResolveDevice(): Int = mechErrorCode()

    fun getLegacyProductId(): Int {
        // BOHA Legacy Terminal, 0x9900
        return 39168
    }

    /**
     * Get the terminal product ID.
     * @return 38912 (0x9800)
     */
    fun getTerminalProductId(): Int {
        return 38912
    }

    fun getUsbTerminalProductId(): Int {
        // BOHA USB Terminal, 0x9000
        return 36864
    }


    companion object {
        private var instance: UsbPrinterProfile? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. getInstance and
         * setInstance are not synchronized.
         */
        @Synchronized
        fun getOrCreateInstance(): UsbPrinterProfile {
            if (getInstance() == null)
                setInstance(UsbPrinterProfile())

            return getInstance()!!
        }

        /**
         * Retrieves the instance
         */
        fun getInstance(): UsbPrinterProfile? {
            return instance
        }

        /**
         * Sets the current instance
         */
        fun setInstance(value: UsbPrinterProfile?) {
            instance = value
        }
    }
}
