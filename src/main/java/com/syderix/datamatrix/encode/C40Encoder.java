package com.syderix.datamatrix.encode;

import barcodedata.Insertion;
import barcodedata.InsertionTable;

abstract class C40Encoder {

	/*
	 * Codes the input data as C40.
	 * Returns an int[] array, where [0] first element tells how many
	 * are within the remaining array.
	 */
	public static int[] encodeC40(int[] inputData, int offset, int length, InsertionTable data) {

		boolean flag = MatrixSymbolEncoder.skipFlag;
		int index = 0;
		int databytes = 0;
		int[] tempArray = new int[length * 3 + 10];

		// add the c40 tuples to an interim arrayVector
		for (int i = 0; i < length; i++) {
			int ascii = inputData[i + offset];
			if (ascii >= 128 && ascii <= 255) { // prefix 1, 30, then the low seven bits
				tempArray[databytes++] = 1;
				tempArray[databytes++] = 30;
				ascii -= 128;
			}
			int[] ctcTuple = charToC40(ascii);
			if (ctcTuple != null) {
				if (ctcTuple.length == 1) { // some characters encode as 1
											// element tuples
					tempArray[databytes++] = ctcTuple[0];
				}
				if (ctcTuple.length != 1 || flag) { // 2 element tuples
					tempArray[databytes++] = ctcTuple[0];
					tempArray[databytes++] = ctcTuple[1];
				}
			}
			if (flag)
				break;
		}

		int[] resultData = new int[databytes + 1];

		// every three values are packed into two output bytes
		for (int i = 0; i < (databytes / 3); i++) {
			Insertion elem = data.getAt(offset + i * 3);
			if (elem != null) {
				int[] ctaCodes = ByteConverter.toCodewords(elem.getValue());
				System.arraycopy(ctaCodes, 0, resultData, index + 1, ctaCodes.length);
				index += ctaCodes.length;
			}
			int val = (tempArray[i * 3] * 1600) + (tempArray[i * 3 + 1] * 40) +
					tempArray[i * 3 + 2] + 1;
			resultData[++index] = val / 256;
			resultData[++index] = val % 256;
			if (flag)
				break;
		}

		// first element in the array tells how many are in remaining array
		if (databytes % 3 == 1) {
			resultData[++index] = 254;
			resultData[++index] = inputData[offset + length - 1] % 128 + 1;
			if (!flag) {
				resultData[0] = index;
				return resultData;
			}
		}
		if (databytes % 3 == 2) {
			int val = (tempArray[databytes - 2] * 1600) +
					(tempArray[databytes - 1] * 40) + 1;
			resultData[++index] = val / 256;
			resultData[++index] = val % 256;
			resultData[++index] = 254;
			if (flag) {
				resultData[++index] = 254;
			}
		} else { // length of process bytes is a mult of three
			resultData[++index] = 254;
		}

		resultData[0] = index;
		return resultData;
	}

	/**
	 * Privatized method that returns C40 tuples for a given character.
	 */
	private static int[] charToC40(int i) {
		int[] returnValue = null;
		if (i == 32) {
			returnValue = new int[] {3};
		} else if ((i >= 48) && (i <= 57)) {
			returnValue = new int[] {(i - 44)};
		} else if ((i >= 65) && (i <= 90)) {
			returnValue = new int[] {(i - 51)};
		} else if ((i >= 0) && (i <= 31)) {
			returnValue = new int[] {0, i};
		} else if ((i >= 33) && (i <= 47)) {
			returnValue = new int[] {1, (i - 33)};
		} else if ((i >= 58) && (i <= 64)) {
			returnValue = new int[] {1, (i - 58 + 15)};
		} else if ((i >= 91) && (i <= 95)) {
			returnValue = new int[] {1, (i - 69)};
		} else if ((i >= 1704194) && (i <= 1704199)) {
			returnValue = new int[] {1, 27};
		} else if ((i >= 96) && (i <= 127)) {
			returnValue = new int[] {2, (i - 96)};
		}
		return returnValue;
	}

}
