/*
 * Contract for parsers that are fed raw bytes and expose setting flags by key or by name.
 */
package com.starmicronics.starmgsio;

public interface StatusParser {
  void feed(byte[] data);

  Boolean getFlag(SettingKey key);

  Boolean getSettingFlag(String settingName);

  byte[] getBuffer();
}
