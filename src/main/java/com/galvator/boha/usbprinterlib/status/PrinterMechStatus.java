/*
 * Holds the status of one printing mechanism. It is either parsed from a three-byte record of a
 * status reply or filled from a port status, and it travels between Android components as a
 * Parcelable. parseStatusBytes and setPortStatus are the two places where a State is derived.
 * statusEqual decides whether two snapshots differ, and deepCopy and the Parcel constructor each
 * produce a separate instance. Fields are public and mutable, so callers such as
 * PrinterStatusResponse set kind, timestamp and queryMarker after construction.
 */
package com.galvator.boha.usbprinterlib.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo.Kind;
import com.galvator.boha.usbprinterlib.usbprint.PortStatus;

import java.util.ArrayList;
import java.util.List;

public final class PrinterMechStatus implements Parcelable {

	public enum State {Undefined, Online, Offline, NotResponding, NoPrinter, NotReady, Disabled, NoPermission}

	/**
	 * Number of bytes in one mechanism record; parsePrinterStatusData advances by this amount from
	 * one record to the next.
	 */
	public static final int SIZE = 3;

	public final int PRID; // 3 младших бита (0..7) - # печатающего механизма, остальные биты - device id
	public int status = 0, buffer = 0, topFormStatus = 0; // Raw data (parsed)
	public int errorCode; // 0 - успех, или же "ошибка порта"
	public String stringValue;
	public int queryMarker = 0; // (>=0) это маркер пакета статусов, полученных последним. Для одного устройства он одинаков. От 0 до 255. -1 это undefined/Invalide/MissStatus;
	public long timestamp = 0;
	public State state = State.Undefined;
	public DeviceInfo.Kind kind;
	List<Integer> jobIds = new ArrayList<Integer>();

	public static PrinterMechStatus parseStatusBytes(int fullPrnID, int i, byte[] bytes) {
		// Null input gives null. A parsed status has kind left null, for the caller to set.
		if (bytes == null) return null;
		// A record at i is parsed only if all SIZE bytes are present. With 7 bytes, i = 4 parses
		// and i = 5 returns null.
		if (i + SIZE > bytes.length) return null;

		final PrinterMechStatus status = new PrinterMechStatus(fullPrnID, null);
		int s1 = bytes[i] & 0xFF;
		int s2 = bytes[i + 1] & 0xFF;

		status.status = s1;
		status.buffer = s2;
		status.topFormStatus = bytes[i + 2] & 0xFF;
		// When the first byte is zero, the second byte is read as a State ordinal: 00 01 gives
		// Online and 00 04 gives NoPrinter. Otherwise a first byte of 0xA0 gives NoPrinter and any
		// other value gives Online, so 00 09 and 05 00 both become Online.
		if (s1 == 0 && s2 < State.values().length) status.state = State.values()[s2];
		else status.state = (0xA0 == s1) || (s1 == 0 && status.buffer == 0 && status.topFormStatus == 0) ? State.NoPrinter : State.Online;
		return status;
	}

	public byte[] buffer3() {
		// The state ordinal goes in the second byte, so when status is 0, parseStatusBytes maps
		// these bytes back to the same State. The third byte is always zero.
		return new byte[] {(byte) status, (byte) state.ordinal(), 0};
	}

	public String debugDescription() {
		final String str2 = String.format("%02x", 0xFF & status);
		return "PrinterStatus{" + "#" + String.format("%02x", 0xFFFF & PRID) + " kind:" + kind + "; status:" + str2 + "h; state:" + state + "}";
	}

	public PrinterMechStatus deepCopy() {
		PrinterMechStatus copy = new PrinterMechStatus(PRID, kind);
		copy.status = this.status;
		copy.buffer = this.buffer;
		copy.topFormStatus = this.topFormStatus;
		copy.queryMarker = this.queryMarker;

		copy.errorCode = this.errorCode;
		copy.stringValue = this.stringValue;
		copy.timestamp = this.timestamp;
		copy.state = this.state;

		return copy;
	}

	/**
	 * True only when both bits 0x08 and 0x10 of the status byte are set, e.g. 0x18 or 0x1F, and
	 * false for 0x08.
	 */
	public boolean isReady() {return (0x18 == (status & 0x18));} //TODO верная ли это маска?

	public boolean isSuccess() {return (errorCode == 0);}

	public void setError(int errCode, String errStr) {
		errorCode = errCode;
		stringValue = errStr;
		timestamp = System.currentTimeMillis();
	}

	public void setPortStatus(PortStatus portStatus) {
		// The timestamp is set before the branch, so it updates on every path. A null port status
		// means NoPrinter with STAT_UNDEFINED. A zero return code gives Online or NotReady by
		// isReady, and any other code gives NotResponding.
		timestamp = System.currentTimeMillis();
		if (portStatus == null) {
			this.status = 0;
			this.errorCode = PRNCommands.STAT_UNDEFINED;
			this.stringValue = null;
			this.state = State.NoPrinter;
		} else {
			this.status = portStatus.status;
			this.errorCode = portStatus.returnCode;
			this.stringValue = portStatus.stringValue;
			if (isSuccess()) {this.state = isReady() ? State.Online : State.NotReady;} else {this.state = State.NotResponding;}
		}
	}

	public String shortDescription() {
		final String str1 = String.format("%02x", 0xFFFF & PRID);
		final String str2 = String.format("%02x", 0xFF & status);
		return "{#" + str1 + ": " + kind + " :" + str2 + "h :" + state + "}";
	}

	/**
	 * Compares id, kind, status byte and state. Buffer, top-form byte and queryMarker count only
	 * for Wireless devices. errorCode, stringValue and timestamp are never compared.
	 */
	public boolean statusEqual(PrinterMechStatus rhs) {
		if (rhs == null) return false;
		if (this.PRID != rhs.PRID) return false;
		if (this.kind != rhs.kind) return false;
		if (this.status != rhs.status) return false;
		if (this.state != rhs.state) return false;
		if (this.kind == Kind.Wireless) {
			if (this.buffer != rhs.buffer) return false;
			if (this.topFormStatus != rhs.topFormStatus) return false;
			if (this.queryMarker != rhs.queryMarker) return false;
		}
		return true;
	}

	@Override public String toString() {
		return "PrinterMechStatus{" + shortDescription() + "}";
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// The order of writes must match the reads in the Parcel constructor. Enums travel as
		// their names, with a null enum written as a null string.
		dest.writeString( (kind == null) ? null : kind.name());
		dest.writeInt(PRID);
		dest.writeInt(status);
		dest.writeInt(buffer);
		dest.writeInt(topFormStatus);
		dest.writeInt(errorCode);
		dest.writeString(stringValue);
		dest.writeLong(timestamp);
		dest.writeInt(queryMarker);
		dest.writeString( (state == null) ? null : state.name());
	}

	//----------------------------------------------------------------------------------------------------------------------------
	public PrinterMechStatus(int PRID, Kind kind) {
		this.PRID = PRID;
		this.kind = kind;
	}

	public PrinterMechStatus(int PRID, Kind kind, int status, int errorCode, String errorString) {
		this.PRID = PRID;
		this.kind = kind;
		this.status = status;

		this.errorCode = errorCode;
		this.stringValue = errorString;
		// Unlike the two-argument constructor, this one stamps the current time.
		timestamp = System.currentTimeMillis();
	}

	protected PrinterMechStatus(Parcel in) {
		final String kindName = in.readString();
		// Kind.valueOf throws IllegalArgumentException for a name that is not a Kind constant.
		kind = (kindName == null) ? null : Kind.valueOf(kindName);
		PRID = in.readInt();
		status = in.readInt(); // Raw data (parsed)
		buffer = in.readInt();
		topFormStatus = in.readInt();
		errorCode = in.readInt();
		stringValue = in.readString();
		timestamp = in.readLong();
		queryMarker = in.readInt();
		state = State.valueOf(in.readString());
	}

	public static final Creator<PrinterMechStatus> CREATOR = new Creator<PrinterMechStatus>() {
		@Override public PrinterMechStatus createFromParcel(Parcel in) {
			return new PrinterMechStatus(in);
		}

		@Override public PrinterMechStatus[] newArray(int size) {
			return new PrinterMechStatus[size];
		}
	};
}
