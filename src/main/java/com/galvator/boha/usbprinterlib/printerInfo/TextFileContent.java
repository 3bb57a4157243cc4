/*
 * Holds a text value with an error code and error text (its toString labels the text as a serial
 * number) and passes it between components as a Parcelable in a Message Bundle. An error code of 0
 * means the text is valid. The single-int constructor fills errorText from
 * PRNCommands.StatusToString. makeMessage and fromMessage pair up through PARCEL_KEY.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.common.PRNCommands;

public class TextFileContent implements Parcelable
{
	public final String text;
	public final int errorCode;
	public final String errorText;

	public TextFileContent(String text, int errorCode, String errorText) {
		super();
		this.text = text;
		this.errorCode = errorCode;
		this.errorText = errorText;
	}

	public TextFileContent(String text) {
		super();
		this.text = text;
		this.errorCode = 0;
		this.errorText = null;
	}

	public TextFileContent(int errorCode) {
		super();
		this.text = null;
		this.errorCode = errorCode;
		// The error text is derived from the code, so callers that have only a status code still
		// get readable text.
		this.errorText = PRNCommands.StatusToString(errorCode);
	}

	public TextFileContent(int errorCode, String errorText) {
		super();
		this.text = null;
		this.errorCode = errorCode;
		this.errorText = errorText;
	}

	/**
	 * PARCEL Message
	 */
	final static String PARCEL_KEY = "KEY_PRINT_PARAMETERS";

	public static TextFileContent fromMessage(Message msg)
	{
		Bundle in = msg.getData();
		in.setClassLoader( TextFileContent.class.getClassLoader());
		return in.getParcelable(PARCEL_KEY);
	}

	public Message makeMessage(int cmd)
	{
		Bundle out = new Bundle();
		out.putParcelable(PARCEL_KEY, this);
		// Takes a pooled Message with what set to cmd and no target handler, then clears both
		// args.
		Message msg = Message.obtain(null, cmd);
		msg.setData(out);
		msg.arg1 = 0;
		msg.arg2 = 0;
		return msg;
	}

	public String shortString()
	{
		// Any nonzero error code hides the text, so errorCode 3 gives "UNKNOWN" even when text is
		// set.
		return errorCode == 0 ? text : "UNKNOWN";
	}

	@Override
	public String toString() {
		return "DeviceSerialNumber{" +
				"sn:" + text +
				" errorCode:" + errorCode +
				" errorText:" + errorText +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order text, errorCode, errorText must match TextFileContent(Parcel).
		out.writeString(text);
		out.writeInt(errorCode);
		out.writeString(errorText);
	}

	protected TextFileContent(Parcel in) {
		this.text = in.readString();
		this.errorCode = in.readInt();
		this.errorText = in.readString();
	}

	public static final Parcelable.Creator<TextFileContent> CREATOR = new Parcelable.Creator<TextFileContent>() {
		@Override
		public TextFileContent createFromParcel(Parcel in) {
			return new TextFileContent(in);
		}

		@Override
		public TextFileContent[] newArray(int size) {
			return new TextFileContent[size];
		}
	};
}
