/*
 * Base status parser that collects raw bytes and keeps flag and byte-array settings in maps keyed
 * by string. The SettingKey methods store under key.name(), so they share one key space with the
 * by-name methods.
 */
package com.starmicronics.starmgsio;

import java.util.HashMap;
import java.util.Map;

abstract class SettingsStore implements StatusParser {
	private byte[] rawBytes;
	private Map keyFlags;
	private Map keyValues;

	SettingsStore() {
		rawBytes = new byte[0];
		keyFlags = new HashMap();
        keyValues = new HashMap();
	}

	protected void appendByte(byte button) {
		rawBytes = ByteArrayUtils.appendByte(rawBytes, button);
	}

	/**
	 * A null result means the flag was never stored, which is distinct from false.
	 */
	@Override
	public Boolean getFlag(SettingKey key) {
		if (!keyFlags.containsKey(key.name()))
			return null;
		else
			return (Boolean)keyFlags.get(key.name());
	}

	@Override
	public Boolean getSettingFlag(String key) {
		if (!keyFlags.containsKey(key))
			return null;
		else
			return (Boolean)keyFlags.get(key);
	}

	/**
	 * Null values are ignored, so a stored flag can be overwritten but never removed.
	 */
	protected void putFlag(SettingKey key, Boolean value) {
		if (null != value)
			keyFlags.put(key.name(), value);
	}

	protected void putBytes(SettingKey key, byte[] value) {
		if (null != value) {
			keyValues.put(key.name(), value);
		}
	}

	protected void putFlagByName(String key, Boolean value) {
		if (null != value)
			keyFlags.put(key, value);
	}

	protected void putBytesByName(String key, byte[] value) {
		if (null != value) {
			keyValues.put(key, value);
		}
	}

	@Override
	public byte[] getBuffer() {
		return rawBytes;
	}
}
