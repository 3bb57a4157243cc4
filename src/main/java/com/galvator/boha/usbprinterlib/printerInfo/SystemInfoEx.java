/*
 * Extends SystemInfo with a device serial number and the error code from reading it, and sends
 * both through the same Parcel and Message path. The Parcel layout is the parent's fields followed
 * by the serial number and its error code. For that reason writeToParcel and SystemInfoEx(Parcel)
 * must both handle the parent first. getSerialNumberInfo and setSerialNumberInfo exchange the
 * serial fields as a TextFileContent, and toSystemInfo drops them for callers that need the base
 * type.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;

public class SystemInfoEx extends SystemInfo
{
	// device serial number
	protected String serialNumber;
	protected int serialNumberErrorCode;


	public SystemInfoEx(Version serviceVersion,
						Version libVersion,
						IConfiguration.BuildInfo buildInfo,
	                    String versionName,
						int versionCode, 
						OperMode operationMode,
	                    String serialNumber,
						int serialNumberErrorCode) {
		super(serviceVersion, libVersion, buildInfo, versionName, versionCode, operationMode);
		this.serialNumber = serialNumber;
		this.serialNumberErrorCode = serialNumberErrorCode;
	}
	
	/**
	 * PARCEL Message
	 */
	public static SystemInfoEx fromMessage(Message msg)
	{
		Bundle in = msg.getData();
		// Uses the same PARCEL_KEY as SystemInfo, so a message holds either the base form or the
		// extended form under that key.
		in.setClassLoader( SystemInfoEx.class.getClassLoader());
		return in.getParcelable(PARCEL_KEY);
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getSerialNumberErrorCode() {
		return serialNumberErrorCode;
	}

	public TextFileContent getSerialNumberInfo() {
		// Wraps the serial fields with a null errorText, whatever the error code is.
		return new TextFileContent(serialNumber, serialNumberErrorCode, null);
	}

	public void setSerialNumberInfo(TextFileContent info) {
		// New values are applied only when a serial number is already held. With a null serial
		// number the call leaves both fields unchanged.
		if (serialNumber != null) {
			this.serialNumber = info.text;
			this.serialNumberErrorCode = info.errorCode;
		}
	}

	public SystemInfo toSystemInfo() {
		return new SystemInfo(serviceVersion, libVersion, buildInfo,
				versionName, versionCode, operationMode);
	}

	@Override
	public Message writeMessage(Message msg) {
		return super.writeMessage(msg);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Parent fields go first so that SystemInfoEx(Parcel) can read them through super(in)
		// before reading the two fields added here.
		super.writeToParcel(out, flags);
		out.writeString(serialNumber);
		out.writeInt(serialNumberErrorCode);
	}

	protected SystemInfoEx(Parcel in) {
		super(in);
		this.serialNumber = in.readString();
		this.serialNumberErrorCode = in.readInt();
	}

	public static final Parcelable.Creator<SystemInfoEx> CREATOR = new Parcelable.Creator<SystemInfoEx>() {
		@Override
		public SystemInfoEx createFromParcel(Parcel in) {
			return new SystemInfoEx(in);
		}

		@Override
		public SystemInfoEx[] newArray(int size) {
			return new SystemInfoEx[size];
		}
	};
}
