/*
 * Describes the running service and app (service and library versions, build hash and time, app
 * version name and code, operation mode) and carries that snapshot between components as a
 * Parcelable inside a Message Bundle. writeMessage stores the object under PARCEL_KEY and
 * fromMessage reads it back. writeToParcel and the Parcel constructor must handle fields in the
 * same order, because that order is the whole wire format. The nested Version type parcels dotted
 * version numbers, and getBuildHashShort and debugDescription give display forms.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;

import java.util.Arrays;
import java.util.List;

public class SystemInfo implements Parcelable
{
	/**
	 * Library/Service operation modes
	 */
	public enum OperMode {
		Undefined,
		USB,
		Wireless,
	}
	
	/**
	 * Version information container
	 */
	public static class Version implements Parcelable
	{
		final int major;
		final int minor;
		final int patch;

		public Version(int major, int minor, int patch) {
			this.major = major;
			this.minor = minor;
			this.patch = patch;
		}
		
		public static Version fromString(String version) {
			if (version == null) return null;
			List<String> vrs = Arrays.asList(version.split("\\."));
			
			int major = vrs.size() >= 1 ? Integer.parseInt(vrs.get(0)) : 0;
			int minor = vrs.size() >= 2 ? Integer.parseInt(vrs.get(1)) : 0;
			int patch = vrs.size() >= 3 ? Integer.parseInt(vrs.get(2)) : 0;
			return new Version(major, minor, patch);
		}
		
		@Override
		public String toString() {
			return String.format("%d.%d.%d", major, minor, patch);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) 
		{
			// Writes major, minor and patch in the same order that Version(Parcel) reads them
			// back.
			out.writeInt(major);
			out.writeInt(minor);
			out.writeInt(patch);
		}
		
		protected Version(Parcel in) {
			major = in.readInt();
			minor = in.readInt();
			patch = in.readInt();
		}

		public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
			public Version createFromParcel(Parcel in) {
				return new Version(in);
			}

			public Version[] newArray(int size) {
				return new Version[size];
			}
		};
	}
	
	
	// version of service
	public final Version serviceVersion;
	public final Version libVersion; // version of library, may be null
	public final IConfiguration.BuildInfo buildInfo;
	// version of application
	public final String versionName;
	public final int versionCode;

	// Operation mode of application
	public final OperMode operationMode;
	
	public SystemInfo(Version serviceVersion,
					  Version libVersion,
					  IConfiguration.BuildInfo buildInfo,
	                  String versionName, 
					  int versionCode, 
					  OperMode operationMode) {
		super();
		this.serviceVersion = serviceVersion;
		this.libVersion = libVersion;
		this.buildInfo = buildInfo;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.operationMode = operationMode;
	}
	
	/**
	 * PARCEL Message
	 */
	protected static final String PARCEL_KEY = "KEY_SYSTEM_INFO";
	
	public static SystemInfo fromMessage(Message msg)
	{
		Bundle in = msg.getData();
		// Sets the class loader before unparceling so the Bundle can resolve SystemInfo and its
		// nested Version types. Returns null when nothing is stored under PARCEL_KEY.
		in.setClassLoader( SystemInfo.class.getClassLoader());
		return in.getParcelable(PARCEL_KEY);
	}

	public String debugDescription()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("SystemInfo:\n");
		sb.append("\toperationMode:" + operationMode + "\n");
		sb.append("\tversionCode:" + versionCode + "\n");
		sb.append("\tversionName:" + versionName + "\n");
		sb.append("\tbuildInfo:" + buildInfo + "\n");
		sb.append("\tlibVersion:" + (libVersion == null ? "?" : libVersion.toString()) + "\n");
		sb.append("\tserviceVersion:" + (serviceVersion != null ? serviceVersion.toString() : "?") + "\n");
		return sb.toString();
	}

	public String getBuildHashShort() {
		// Keeps the first seven characters of the build hash, so "3f9a2c1b7d" becomes "3f9a2c1". A
		// hash of seven or fewer characters is returned whole, and the result is null when
		// buildInfo or its hash is null.
		String hs = buildInfo == null ? null : buildInfo.build_hash;
		if (hs != null && hs.length() > 7) {
			hs = hs.substring(0, 7);
		}
		return hs;
	}

	@Override
	public String toString() {
		return "SystemInfo{" +
				"serviceVersion=" + serviceVersion +
				", libVersion=" + libVersion +
				", buildInfo='" + buildInfo + '\'' +
				", versionName='" + versionName + '\'' +
				", versionCode=" + versionCode +
				", operationMode=" + operationMode +
				'}';
	}

	public Message writeMessage(Message msg)
	{
		Bundle out = new Bundle();
		out.putParcelable(PARCEL_KEY, this);
		msg.setData(out);
		// Resets arg1 to 0 on the caller's message; the payload travels only in the Bundle.
		msg.arg1 = 0;
		return msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match SystemInfo(Parcel). SystemInfoEx appends its own fields
		// after these.
		dest.writeParcelable(serviceVersion, flags);
		dest.writeParcelable(libVersion, flags);
		// BuildInfo is flattened to the hash, then the time, and either may be null.
		dest.writeString(buildInfo == null ? null : buildInfo.build_hash);
		dest.writeString(buildInfo == null ? null : buildInfo.build_time);
		dest.writeString(versionName);
		dest.writeInt(versionCode);
		// A null mode is written as Undefined, so the reader always gets an enum name to pass to
		// valueOf.
		dest.writeString((operationMode == null ? OperMode.Undefined : operationMode).name());
	}

	protected SystemInfo(Parcel in) {
		this.serviceVersion = in.readParcelable(Version.class.getClassLoader());
		this.libVersion = in.readParcelable(Version.class.getClassLoader());
		String buildHash = in.readString();
		String buildTime = in.readString();

		// The rebuilt BuildInfo takes time before hash, the reverse of the write order. It is
		// created even when both strings are null, so an unparceled SystemInfo never has a null
		// buildInfo.
		this.buildInfo = new IConfiguration.BuildInfo(buildTime, buildHash);
		this.versionName = in.readString();
		this.versionCode = in.readInt();
		OperMode opMode = OperMode.valueOf(in.readString());
		this.operationMode = opMode == null ? OperMode.Undefined : opMode;
	}

	public static final Creator<SystemInfo> CREATOR = new Creator<SystemInfo>() {
		@Override
		public SystemInfo createFromParcel(Parcel in) {
			return new SystemInfo(in);
		}

		@Override
		public SystemInfo[] newArray(int size) {
			return new SystemInfo[size];
		}
	};
}
