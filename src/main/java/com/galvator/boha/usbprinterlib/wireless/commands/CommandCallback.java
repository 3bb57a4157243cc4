package com.galvator.boha.usbprinterlib.wireless.commands;

/**
 * Told about each command the decoder recognises in the printer's byte stream.
 */
public interface CommandCallback {
    void onFirmwareID(String firmwareId);

    void onEnergyRegion1st(int value);

    void onPrinterSelect(int printerId);

    void onPrinterStatus(PrinterStatusCmd status);
}
