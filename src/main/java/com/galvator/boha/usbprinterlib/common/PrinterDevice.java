/*
 * Models USB printers as detected devices and the logical printers derived from them. A Descriptor
 * records a UsbDevice's vendor id, product id, device id, name and a mechanism count, and can be
 * passed through a Parcel; Mech does the same for a printer id and its title. Set takes a list of
 * Descriptors, turns each recognised product id into Virtual printers keyed by printer id, and
 * answers lookups by that id. Virtual pairs a printer id with its Descriptor and asks
 * PRNCommands.Device for model and title text.
 */
package com.galvator.boha.usbprinterlib.common;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public final class PrinterDevice {

    /**
     * setDescriptors must run before get, because virtualPrinters stays null until then and get
     * would throw NullPointerException.
     */
    public static class Set{
        private ArrayList<Descriptor> descriptors;
        private HashMap<Integer, Virtual> virtualPrinters;

        /**
         * Builds a fresh map keyed by PRID, and a null source yields an empty map. Descriptors
         * whose pid is neither 36864 nor 38912 add nothing. The PRIDs used are fixed at 0, 1 and
         * 2, so a later descriptor with the same pid replaces the earlier one's entries. For
         * example, two 36864 devices leave only the second under key 2.
         */
        private HashMap<Integer,Virtual> makeVirtuals( ArrayList<Descriptor> source ){
            HashMap<Integer,Virtual> result = new HashMap<>(4);
            if( source != null ){
                for( Descriptor d: source ) {
                    switch ( d.pid ){
                        case 36864: {
                            // single-mechanism device
                            Virtual v = new Virtual(2, d);
                            result.put(v.PRID, v);
                        } break;
                        case 38912: {
                            // one virtual printer per mechanism, at most two
                            for(int i=0; i<d.mechCount; i++) {
                                // A mechCount of 1 adds PRID 0 only, and 2 adds PRIDs 0 and 1.
                                // Counts above 2 just loop past both cases without adding
                                // anything.
                                switch (i){
                                    case 0: {
                                        Virtual v = new Virtual(0, d);
                                        result.put(v.PRID, v);
                                    } break;
                                    case 1: {
                                        Virtual v = new Virtual(1, d);
                                        result.put(v.PRID, v);
                                    } break;
                                } // switch for mech
                            } // for mechanics
                        } break;
                    }
                }
            }
            return result;
        }

        /**
         * Returns null for a PRID with no entry, e.g. 2 when only a 38912 device was supplied.
         */
        public Virtual get(int printerId){
            return this.virtualPrinters.get( printerId );
        }

        /**
         * Rebuilds the whole map on each call, so printers from a previous list are dropped.
         */
        public void setDescriptors(ArrayList<Descriptor> descriptors) {
            this.descriptors = descriptors;
            this.virtualPrinters = this.makeVirtuals( descriptors );
        }
    }

    public static final class Descriptor implements android.os.Parcelable {
        final public int vid;
        final public int pid;
        final public int deviceId;
        final public int mechCount;
        public String deviceName;

        public Descriptor(UsbDevice device,int mechanicAmount ){
            vid = device.getVendorId();
            pid = device.getProductId();
            deviceId = device.getDeviceId();
            deviceName = device.getDeviceName();
            // Negative counts become 0, so makeVirtuals' loop then adds nothing for a 38912
            // descriptor.
            mechCount = (mechanicAmount < 0) ? 0 : mechanicAmount;
        }

        /**
         * Hex fields are zero-padded uppercase. With deviceId 1002, vid 0x1A, pid 0x2B, two
         * mechanisms and name x, the result is "PD.Descriptor{ 03EA:[001A:002B] [2] <x> }".
         */
        public String debugDescription() {
            return String.format(
                    "PD.Descriptor{" +
                            " %04X:[%04X:%04X]" +
                            " [%d]" +
                            " <%s>" +
                            " }",
                    this.deviceId,
                    this.vid, this.pid,
                    this.mechCount,
                    this.deviceName
            );
        }

        public Mech mech(int index) {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt( this.vid );
            dest.writeInt( this.pid );
            dest.writeInt( this.deviceId );
            dest.writeInt( this.mechCount );
            dest.writeString( this.deviceName );
        }

        private Descriptor(Parcel in) {
            this.vid = in.readInt();
            this.pid = in.readInt();
            this.deviceId =in.readInt();
            this.mechCount =in.readInt();
            this.deviceName =in.readString();
        }

        public static final Creator<Descriptor> CREATOR = new Creator<Descriptor>() {
            @Override
            public PrinterDevice.Descriptor createFromParcel(Parcel in) {
                return new PrinterDevice.Descriptor(in);
            }

            @Override
            public PrinterDevice.Descriptor[] newArray(int size) {
                return new PrinterDevice.Descriptor[size];
            }
        };
    }

    public static final class Mech implements android.os.Parcelable {
        final public int PRID;
        final public String title;

        public Mech( int printerId ){
            PRID = printerId;
            // The title is resolved once here. The Parcel constructor restores the stored text
            // instead of calling PrinterTitle again.
            title = PRNCommands.Device.PrinterTitle(PRID);
        }

        public String debugDescription(){
            return String.format(
                    "PD.Mech#%02d <%s>",
                    this.PRID,
                    this.title
                );
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.PRID);
            dest.writeString(this.title);
        }

        private Mech(Parcel in) {
            this.PRID   =in.readInt();
            this.title  =in.readString();
        }

        public static final Creator<Mech> CREATOR = new Creator<Mech>() {
            @Override
            public Mech createFromParcel(Parcel in) {
                return new Mech(in);
            }

            @Override
            public Mech[] newArray(int size) {
                return new Mech[size];
            }
        };
    }

    public static class Virtual {
        final public int PRID;
        final public Descriptor deviceDescriptor;

        public Virtual( int printerId, Descriptor descriptor ){
            this.PRID =printerId;
            this.deviceDescriptor = descriptor;
        }

        /**
         * Unlike Mech, the model and title are looked up from PRNCommands.Device on every call
         * rather than stored.
         */
        public String getModel(){
            return PRNCommands.Device.PrinterModel( this.PRID );
        }

        public String getTitle(){
            return PRNCommands.Device.PrinterTitle( this.PRID );
        }

        public String infoString() {
            // PRID is padded to two digits, so PRID 2 prints as "02", followed by the title and
            // the descriptor's debug text.
            return String.format(
                    "%02d %s : %s",
                    this.PRID,
                    this.getTitle(),
                    this.deviceDescriptor.debugDescription()
            );
        }
    }
}
