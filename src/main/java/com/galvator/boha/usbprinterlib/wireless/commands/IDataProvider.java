package com.galvator.boha.usbprinterlib.wireless.commands;

/**
 * Reads a printer reply field by field, as the commands' createWithData do.
 */
public interface IDataProvider {
    byte get();

    short getShort();

    long getLong();
}
