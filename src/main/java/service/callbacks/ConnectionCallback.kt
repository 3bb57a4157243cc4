package service.callbacks

import app.label7.PrinterConfig

interface ConnectionCallback {
	fun onServiceConnect(deviceAddress: String?, serialNumber: String? = null)

	/**
	 * Empty default bodies make this, onServiceFailedToConnectWithIP and onServiceFailure optional.
	 * Implementers must override only onServiceConnect.
	 */
	fun onServiceConnectWithIP(abstractPrinter: PrinterConfig) {
	}

	fun onServiceFailedToConnectWithIP() {}

	fun onServiceFailure() {}
}
