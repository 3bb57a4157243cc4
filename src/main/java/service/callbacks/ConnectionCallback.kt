package service.callbacks

import app.label7.PrinterConfig

interface ConnectionCallback {
	fun onServiceConnect(deviceAddress: String, serialNumber: String? = null)

	/**
	 * Empty default bodies make this and onServiceFailure optional. Implementers must override
	 * only the other two.
	 */
	fun onServiceConnectWithIP(abstractPrinter: PrinterConfig) {
	}

	fun onServiceFailedToConnectWithIP()

	fun onServiceFailure() {}
}
