/*
 * Holds either a serial number text or an error code with its text, and delivers it inside an
 * Android Message. makeMessage stores the object in a Bundle under PARCEL_KEY, and the receiver
 * rebuilds it through CREATOR. writeToParcel and the protected constructor must keep the same
 * order: text, errorCode, errorText.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.common.PRNCommands;

    /**
     * Parcelable serial number result, which can be sent in a Message
     */
    public class DeviceSerialNumber implements Parcelable {
        /**
         * The Bundle key used by makeMessage; the receiver must read the object back with this
         * same key.
         */
        static final String PARCEL_KEY = "KEY_PRINT_PARAMETERS";

        public final String text;
        public final int errorCode; // 0=success, otherwise error - in this case text is null
        public final String errorText;

        public final static String filename = "DeviceInfo/serialnumber.txt";

        /**
         * Success case: errorCode 0 and no error text.
         */
        public DeviceSerialNumber (String _text) {
            this.text = _text;
            this.errorCode = 0;
            this.errorText = null;
        }

        /**
         * Error case: text is null and errorText comes from PRNCommands.StatusToString for the
         * code.
         */
        public DeviceSerialNumber (int _errcode) {
            this.text = null;
            this.errorCode = _errcode;
            this.errorText = PRNCommands.StatusToString(_errcode);
        }

        /**
         * Stores the three values as given, with no check that they agree with the 0-means-success
         * rule.
         */
        public DeviceSerialNumber(String text, int errorCode, String errorText) {
            this.text = text;
            this.errorCode = errorCode;
            this.errorText = errorText;
        }

        public Message makeMessage(int message) {
            Bundle b = new Bundle();
            b.putParcelable(PARCEL_KEY, this);
            // Gets a Message with no target Handler and what set to the given value; the result
            // travels only in the Bundle, and arg1 and arg2 are set to 0.
            Message msg = Message.obtain(null, message);
            msg.setData(b);
            msg.arg1 = 0;
            msg.arg2 = 0;
            return msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /* Serialisation part */

        protected DeviceSerialNumber(Parcel in) {
            // Reads in the same order that writeToParcel writes.
            text = in.readString();
            errorCode = in.readInt();
            errorText = in.readString();
        }

        @Override
        public String toString() {
            return "DeviceSerialNumber{" +
                    "sn:"+ text +
                    " errorCode:" + errorCode +
                    " errorText:" + errorText +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(errorCode);
            dest.writeString(errorText);
        }

        public static final Creator<DeviceSerialNumber> CREATOR = new Creator<DeviceSerialNumber>() {
            @Override
            public DeviceSerialNumber createFromParcel(Parcel in) {
                return new DeviceSerialNumber(in);
            }

            @Override
            public DeviceSerialNumber[] newArray(int size) {
                return new DeviceSerialNumber[size];
            }
        };
    }
