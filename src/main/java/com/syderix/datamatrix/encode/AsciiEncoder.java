/*
 * Turns a span of input values into Data Matrix ASCII codewords, written from index 1 of the
 * result with the count kept in index 0. Codewords from an InsertionTable entry at the current
 * absolute position are copied in ahead of that character's own codewords.
 */
package com.syderix.datamatrix.encode;

import barcodedata.Insertion;
import barcodedata.InsertionTable;

abstract class AsciiEncoder {

	/*
	 * Code the input data as ASCII.
	 * Returns an int[] array, where [0] first element tells how many are
	 * within the remaining array.
	 */
	static int[] encodeAscii(int[] inputData, int offset, int length, InsertionTable data) {

		boolean flag = MatrixSymbolEncoder.skipFlag;
		int[] result = new int[length + 11];
		int count = 0;
		int charsProcessed = 0;

		while (charsProcessed < length) {

			// The table is looked up by absolute position (offset plus progress), so insertions
			// line up with the whole input, not with this span.
			Insertion element = data.getAt(charsProcessed + offset);
			if (element != null) {
				int[] ctaCodes = ByteConverter.toCodewords(element.getValue());
				System.arraycopy(ctaCodes, 0, result, count + 1, ctaCodes.length);
				count += ctaCodes.length;
			}

			// two digits share one codeword
			if (charsProcessed < (length - 1) && inputData[offset + charsProcessed] >= 48 && inputData[offset + charsProcessed] <= 57) {
				if (inputData[offset + charsProcessed + 1] >= 48 && inputData[offset + charsProcessed + 1] <= 57) {
					// Two adjacent digits make one codeword, for example '4','7' (52, 55) gives
					// 4*10 + 7 + 130 = 177, so pairs span 130 to 229.
					result[++count] = (inputData[offset + charsProcessed] - 48) * 10 + (inputData[offset + charsProcessed + 1] - 48) + 130;
					charsProcessed++;
					if (!flag) {
						charsProcessed++;
						continue;
					}
				}
			}
			// Single values below 128 are stored plus one, so 'A' (65) becomes 66.
			if (inputData[offset + charsProcessed] < 128) {
				result[++count] = inputData[offset + charsProcessed] + 1;
			}
			if (inputData[offset + charsProcessed] >= 1704194 && inputData[offset + charsProcessed] <= 1704199) {
				result[++count] = 232;
			}

			charsProcessed++;
			// With skipFlag set, only the first character is handled.
			if (flag)
				break;
		}

		result[0] = count;
		return result;
	}

}
