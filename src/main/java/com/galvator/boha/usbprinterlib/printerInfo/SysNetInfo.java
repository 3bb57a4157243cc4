package com.galvator.boha.usbprinterlib.printerInfo;

/**
 * The device's network addresses for the system-info print-out: MAC and IP of the wired and the
 * Wi-Fi interface, each with its read error code.
 */
public final class SysNetInfo {
    public TextFileContent eth_mac;
    public TextFileContent wlan_mac;
    public TextFileContent eth_ip;
    public TextFileContent wlan_ip;
}
