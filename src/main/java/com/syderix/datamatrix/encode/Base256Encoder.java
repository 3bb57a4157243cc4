/*
 * Produces Base256 codewords: a length field, then every input value, each passed through
 * scramble255 with a position computed from offset. Lengths under 250 take one length codeword and
 * longer ones take two. The count is kept in index 0.
 */
package com.syderix.datamatrix.encode;

abstract class Base256Encoder {

	/*
	 * Base256 encoding
	 */
	public static int[] encodeBase256(int[] inputData, int offset, int length) {

		boolean flag = MatrixSymbolEncoder.skipFlag;
		int[] result = new int[length * 2 + 3];
		int index = 0;

		if (length < 250) {
			result[++index] = scramble255(length, offset + 2);
		}
		if ((length >= 250 || flag) && length < 1556) {
			// For length 300 the two fields are 249 + 300/250 = 250 and 300 % 250 = 50.
			result[++index] = scramble255(249 + (length / 250), offset + 2);
			result[++index] = scramble255(length % 250, offset + 3);
		}

		int codeOffset = 3;
		if (length < 250) {
			codeOffset = 2;
		}
		for (int i = 0; i < length; i++) {
			result[++index] = scramble255(inputData[offset + i], offset + codeOffset + i + 1);
			if (flag)
				break;
		}

		result[0] = index;
		return result;
	}

	/**
	 * Privatized method for Base256 scrambling.
	 */
	private static int scramble255(int rand, int pos) {
		// For rand 10 and pos 3: 149*3 = 447, 447 % 255 = 192, plus 1 plus 10 gives 203, which
		// stays because it is not above 255.
		int scrambled = rand + (149 * pos) % 255 + 1;
		if (scrambled > 255) {
			scrambled = scrambled - 256;
		}
		return scrambled;
	}

}
