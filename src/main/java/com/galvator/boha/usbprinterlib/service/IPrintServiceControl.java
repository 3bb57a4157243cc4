package com.galvator.boha.usbprinterlib.service;

/**
 * The hosting print service, as the print station sees it.
 */
public interface IPrintServiceControl {
    /**
     * Runs the reboot command and returns its result text.
     */
    String reboot(String cmd);
}
