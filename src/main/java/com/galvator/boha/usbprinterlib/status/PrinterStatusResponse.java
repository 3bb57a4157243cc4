/*
 * Parses the printer's status reply into per-mechanism PrinterMechStatus records and carries them
 * across process boundaries as a Parcelable, together with an overall error code.
 * parsePrinterStatusData checks the frame and slices it into SIZE-byte records. It drops empty
 * slots and stamps every kept record with the marker byte that follows them. getStatuses then
 * regroups the flat list into one PrinterStatus per device, keyed by PRID with its low three bits
 * cleared. The Parcel format starts with a version number, so two layouts can be read.
 */
package com.galvator.boha.usbprinterlib.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo.Kind;
import com.galvator.boha.usbprinterlib.usbprint.CMD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PrinterStatus: [status] .isSuccess()
 * [statuses] [0 или более] PrinterMechStatus
 */
public class PrinterStatusResponse implements Parcelable {

	private List<PrinterMechStatus> statuses = new ArrayList<PrinterMechStatus>(2);
	public int errorCode = 0; // общая, например, ошибка парсинга response'а
	public String errorString = null;

	public final int PRID;
	public final Kind kind;
	/**
	 * Short hex dump of the parsed reply, used in logs and in the wrong-prefix error text.
	 */
	public String dbgResult = null;

	//----------------------------------------------------------------------------------------------------------------------------
	public PrinterStatusResponse(int PRID, Kind kind) {
		this.PRID = PRID;
		this.kind = kind;
	}

	public PrinterStatusResponse(int PRID, Kind kind, int errorCode) {
		this.PRID = PRID;
		this.kind = kind;
		this.errorCode = errorCode;
		this.errorString = PRNCommands.StatusToString(errorCode);
	}

	public PrinterStatusResponse(int PRID, Kind kind, int errorCode, String errorString) {
		this.PRID = PRID;
		this.kind = kind;
		this.errorCode = errorCode;
		this.errorString = errorString;
	}

	//---------------------------------
	public void addStatus(PrinterMechStatus status) {
		// Null is ignored. A kept status has its timestamp overwritten with the current time,
		// while addStatuses adds entries unchanged.
		if (status != null) {
			status.timestamp = System.currentTimeMillis();
			statuses.add(status);
		}
	}

	public void addStatuses(final List<PrinterMechStatus> list) {this.statuses.addAll(list);}

	public String debugDescription() {
		final StringBuilder sb = new StringBuilder(256);
		sb.append("PrnStatus{");
		// Positive ids print as four hex digits, e.g. #1230; zero and negative ids print in
		// decimal, e.g. #-1.
		sb.append( (PRID > 0) ? String.format("#%04X ", PRID) : "#" + PRID + " ");
		sb.append(
				(errorCode == 0) ? "SUCCESS" : (errorString != null ? "err:" + errorCode + "; " + errorString + " " : "err:" + errorCode + " "));

		if (statuses.size() > 0) {
			sb.append("[" + statuses.size() + "]");
			sb.append("{");
			for (PrinterMechStatus printerStatus : statuses) {
				sb.append(printerStatus.shortDescription());
				sb.append("; ");
			}
			sb.append("}");
		} else sb.append("{no-mech}");

		sb.append("}");
		return sb.toString();
	}

	public PrinterStatusResponse deepCopy() {
		PrinterStatusResponse result = new PrinterStatusResponse(PRID, kind, errorCode, errorString);
		// Each mechanism status is copied through deepCopy, so the result can be changed without
		// touching this response.
		for (PrinterMechStatus status : this.statuses)
			result.statuses.add(status.deepCopy());
		return result;
	}

	/** Return status for mech with <code> PRID</code> or null if no such mech */
	public PrinterMechStatus getMechStatus(int PRID) {
		for (PrinterMechStatus status : statuses) if (status.PRID == PRID) return status;
		return null;
	}

	/**
	 * Returns the live list; parsePrinterStatusData relies on this to set queryMarker on the
	 * entries it added.
	 */
	public List<PrinterMechStatus> getMechStatuses() { return statuses; }
	public int getPRID() {return PRID;}
	public PrinterMechStatus getStatus(int PRID) {
		// Same lookup as getMechStatus, but it also returns null when the list is null, as after
		// reading a Parcel with an unknown version.
		if (statuses == null || statuses.size() == 0) return null;
		for (PrinterMechStatus status : statuses)
			if (status.PRID == PRID) return status;
		return null;
	}

	public List<PrinterStatus> getStatuses() {
		List<PrinterStatus> result = new ArrayList<PrinterStatus>();

		Map<Integer, PrinterMechStatus> map = new HashMap<Integer, PrinterMechStatus>();
		List<Integer> prnIdList = new ArrayList<Integer>();
		// The map keeps the last status for a repeated PRID, and groups are listed in the order
		// they first appear.
		for (PrinterMechStatus status : statuses) {
			final int PRID = status.PRID;
			map.put(PRID, status);
			final int group = PRID & 0x7FFFFFF8;
			if ( !prnIdList.contains(group)) prnIdList.add(group);
		}

		for (int groupPRID : prnIdList) {
			List<PrinterMechStatus> list = new ArrayList<PrinterMechStatus>();
			// Only offsets 0 to 3 from the group id are looked up, so a mechanism whose low three
			// bits are 4 to 7 is placed in no group.
			for (int i = 0; i < 4; i++) {
				PrinterMechStatus mechStatus = map.get(groupPRID + i);
				if (mechStatus != null) list.add(mechStatus);
			}
			PrinterStatus printerStatus = new PrinterStatus(list);
			result.add(printerStatus);
		}

		return result;
	}

	public boolean isSuccess() { return (errorCode == 0); }

	/** Generic error */
	public void setError(int code, String text) {
		this.errorCode = code;
		this.errorString = text;
	}

	/**
	 * Sets kind on every mechanism status, not on this response, whose own kind is final.
	 */
	public void setKind(Kind kind) { for (PrinterMechStatus status : statuses) status.kind = kind; }

	public void setStatuses(List<PrinterMechStatus> statuses) {this.statuses = statuses;}
	//---------------------------------------------------------------------------------------------------------

	private static final int impVersion0 = 100;
	private static final int impVersion1 = 101;
	/**
	 * Version written by writeToParcel; the Parcel constructor still also accepts impVersion0.
	 */
	private static final int impVersion  = impVersion1;

	@Override public int describeContents() {return 0;}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the impVersion1 branch of the Parcel constructor.
		dest.writeInt(impVersion);
		dest.writeList(statuses);
		dest.writeInt(errorCode);
		dest.writeString(errorString);
		dest.writeInt(PRID);
		dest.writeString((kind == null) ? null : kind.name());
	}

	protected PrinterStatusResponse(Parcel in) {
		int version = in.readInt();
		if (version == impVersion0) {
			statuses = in.readArrayList(PrinterMechStatus.class.getClassLoader());
			errorCode = in.readInt();
			errorString = in.readString();
			// The version 100 layout carries no PRID or kind, so they default to -1 and null.
			PRID = -1;
			kind = null;

		} else if (version == impVersion1) {
			statuses = in.readArrayList(PrinterMechStatus.class.getClassLoader());
			errorCode = in.readInt();
			errorString = in.readString();
			PRID = in.readInt();
			final String kindName = in.readString();
			kind = (kindName == null) ? null : Kind.valueOf(kindName);

		} else {
			// Any other version stops reading and leaves an error response with a null status
			// list.
			statuses = null;
			errorCode = -1;
			errorString = "wrong parcel version: " + version;
			PRID = -1;
			kind = null;
		}
	}

	public static PrinterStatusResponse parsePrinterStatusData(byte[] data, int PRID, Kind kind) {
		// The checks below expect this frame: a prefix matched against CMD.CmdStatusACK, a length
		// byte at index 2, SIZE-byte records from index 3, then a marker byte. Every failure
		// returns a response with STAT_WRONG_RESPONSE and a text reason, never null.
		PrinterStatusResponse printerStatusResponse = new PrinterStatusResponse(PRID, kind);
		printerStatusResponse.dbgResult = Utils.hexBufferToStringShort(data);

		if (data == null) {
			printerStatusResponse.setError(PRNCommands.STAT_WRONG_RESPONSE, "no income data");
			return printerStatusResponse;
		}

		int i = 3; // skip prefix
		// At least four bytes are needed before the prefix check runs.
		if (i >= data.length) {
			printerStatusResponse.setError(PRNCommands.STAT_WRONG_RESPONSE, "too few income bytes");
			return printerStatusResponse;
		}

		if ( !(MemUtil.dataHasPrefix(data, CMD.CmdStatusACK))) {
			printerStatusResponse.setError(PRNCommands.STAT_WRONG_RESPONSE, "wrong prefix " + printerStatusResponse.dbgResult);
			return printerStatusResponse;
		}

		int endStaus1 = data[2] - 40; // end offset of the mech status block; total length must be data[2] - 37
		if (endStaus1 <= 1) {
			printerStatusResponse.setError(PRNCommands.STAT_WRONG_RESPONSE, "wrong leng1 " + endStaus1);
			return printerStatusResponse;
		}

		if (data.length != endStaus1 + 3) {
			printerStatusResponse.setError(PRNCommands.STAT_WRONG_RESPONSE, "wrong leng2 " + endStaus1);
			return printerStatusResponse;
		}

		// Mechanism ids are the caller's PRID with its low three bits cleared, plus the record
		// index 0 to 7. A negative PRID starts from 0.
		int baseID = (PRID < 0) ? 0 : (PRID & 0x7FFFFFF8); // zero last 3 bits
		// Example: data[2] = 49 gives endStaus1 = 9 and requires a 12-byte reply. Records are read
		// at 3 and 6, the loop stops at i = 9, and data[9] becomes the marker. At most eight
		// records are read.
		for (int m = 0; m < 8 && i < endStaus1; m++, i = i + PrinterMechStatus.SIZE) {
			PrinterMechStatus status = PrinterMechStatus.parseStatusBytes(baseID + m, i, data);
			if (status != null) {
				// A record is dropped only when it is NoPrinter with a zero status byte, which
				// from parseStatusBytes means bytes 00 04. A record starting with 0xA0 is kept.
				if (PrinterMechStatus.State.NoPrinter != status.state || status.status != 0)
					printerStatusResponse.addStatus(status);
			}
		}

		// The byte right after the last record read is taken as an unsigned marker from 0 to 255,
		// and every kept status gets the same value.
		int marker = (data.length > i) ? (0xFF & data[i]) : -1;
		for (PrinterMechStatus status : printerStatusResponse.getMechStatuses()) status.queryMarker = marker;
		return printerStatusResponse;
	}

	public static final Creator<PrinterStatusResponse> CREATOR = new Creator<PrinterStatusResponse>() {
		@Override public PrinterStatusResponse createFromParcel(Parcel in) {return new PrinterStatusResponse(in);}

		@Override public PrinterStatusResponse[] newArray(int size) {return new PrinterStatusResponse[size];}
	};
}
