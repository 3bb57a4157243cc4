/*
 * Places the mechanism statuses of one device into fixed slots and exposes the device id they
 * share. PrinterStatusResponse.getStatuses builds one instance per device group.
 */
package com.galvator.boha.usbprinterlib.status;

import java.util.List;

//---------------------------Printer StatusType -----------------------------------------------
/** Состояние одного прибора: до 4 печатающих механизмов */
public class PrinterStatus {

	public final int PRID; // PRID прибора (младшие 3 бита обнулены); -1 если механизмов нет

	public final PrinterMechStatus rightMechStatus;  // = 0;
	public final PrinterMechStatus leftMechStatus;   // = 1;
	public final PrinterMechStatus singleMechStatus; // = 2;
	public final PrinterMechStatus singleMechStatus2;// = 3;

	private final List<PrinterMechStatus> statusList;

	public String debugDescription() {
		final StringBuilder sb = new StringBuilder();
		for (PrinterMechStatus printerStatus : statusList) sb.append("\t" + printerStatus.shortDescription() + "\n");

		return sb.toString();
	}
	/**
	 * Returns the list passed to the constructor itself, so later changes to that list show up
	 * here.
	 */
	public List<PrinterMechStatus> getAllMechStatus(){return statusList;}

	public PrinterStatus(final List<PrinterMechStatus> list) {
		statusList = list;

		PrinterMechStatus[] mechStatuses = new PrinterMechStatus[4];
		for (int i = 0; i < mechStatuses.length; i++) mechStatuses[i] = null;
		// Each status goes to the slot given by the two low bits of its PRID, so 0x1231 fills
		// leftMechStatus. A later status with the same slot replaces an earlier one, and empty
		// slots stay null.
		for (PrinterMechStatus status : list) { mechStatuses[status.PRID & 3] = status;}

		// Takes the id from the first status with its low three bits and sign bit cleared, e.g.
		// 0x1231 gives 0x1230.
		PRID = (list.size() == 0) ? -1 : list.get(0).PRID & 0x7FFFFFF8;
		rightMechStatus = mechStatuses[0];
		leftMechStatus = mechStatuses[1];
		singleMechStatus = mechStatuses[2];
		singleMechStatus2 = mechStatuses[3];
	}

	public int getMechCount(){return statusList.size();}
}
