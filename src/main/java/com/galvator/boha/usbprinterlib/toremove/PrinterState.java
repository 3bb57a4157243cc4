/*
 * Carries one printer's PRID, its State and a list of job ids between Android components as a
 * Parcelable. createBundle stores the object under PARCEL_KEY, and fromMessage reads it back out
 * of a Message's data Bundle. writeToParcel and the private Parcel constructor must keep the same
 * order: the int PRID, the state name as a string, then the job id list. A state name that does
 * not parse leaves the rebuilt object at its default NoPrinter state.
 */
package com.galvator.boha.usbprinterlib.toremove;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * information for state (eg BONLINE) class should be parcelable
 */
public final class PrinterState implements IPrinterState, Parcelable {
    public static final String PARCEL_KEY = "KEY_PRINT_PARAMETERS";
    public final int PRID;

    public static PrinterState fromMessage(final Message message) {
        final Bundle bundle = message.getData();
        // Sets the class loader before getParcelable so the Bundle can find this class's CREATOR
        // when unmarshalling.
        bundle.setClassLoader(PrinterState.class.getClassLoader());
        return bundle.getParcelable(PARCEL_KEY);
    }

    public Bundle createBundle() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(PARCEL_KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Integer> getJobIds() {
        return jobIds;
    }

    @Override
    public int getPRID() {
        return PRID;
    }

    public State getState() {
        return state;
    }

    public void setJobIds(List<Integer> jobIds) {
        this.jobIds = jobIds;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PRID);
        // A null state is written as an empty string so the reader always finds a string.
        // Enum.valueOf then throws on it, and the reader keeps NoPrinter.
        dest.writeString(state == null ? "" : state.toString());
        // A null list is written as an empty list, so the reader always receives a list, possibly
        // empty.
        final List<Integer> listToParcel = jobIds == null ? new ArrayList<Integer>() : jobIds;
        dest.writeList( listToParcel );
    }

//    ---------------------------------------------- IMPLEMENTATION ------
    public PrinterState( final int PRID ) {
        this.PRID = PRID;
    }

    /**
     * The Parcel constructor relies on these initialisers running before its body: state stays
     * NoPrinter if parsing fails, and readList appends into this fresh list.
     */
    State state = State.NoPrinter;
    List<Integer> jobIds = new ArrayList<>();

    /**
     * make IPrinterState parcelable - protected from direct creation
     * @param parcel - from where the content is read
     */
    private PrinterState( final Parcel parcel ) {
        PRID = parcel.readInt();
        try {
            // A null or unknown name makes valueOf throw a RuntimeException, which is caught
            // below.
            state = Enum.valueOf(State.class, parcel.readString());
        } catch (RuntimeException e){

        }
        parcel.readList(jobIds, Integer.class.getClassLoader());
    }

   public static final Creator<PrinterState> CREATOR = new Creator<PrinterState>() {
       @Override
       public PrinterState createFromParcel(Parcel source) {
           return new PrinterState(source);
       }

       @Override
       public PrinterState[] newArray(int size) {
           return new PrinterState[size];
       }
   };
}
