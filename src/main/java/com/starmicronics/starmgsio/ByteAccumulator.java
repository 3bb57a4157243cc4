/*
 * Base for requests whose bytes are built up by appending chunks; isReady turns true once any byte
 * is held.
 */
package com.starmicronics.starmgsio;

abstract class ByteAccumulator implements Request {
	private byte[] bytes;

	ByteAccumulator() {
        bytes = new byte[0];
	}

	public ByteAccumulator append(byte[] array) {
        // Each call copies into a new array of the combined length, so 3 held bytes plus 2
        // appended give 5; a null array throws.
        byte[] temp = new byte[bytes.length + array.length];

        System.arraycopy(bytes, 0, temp, 0, bytes.length);
        System.arraycopy(array, 0, temp, bytes.length, array.length);

        bytes = temp;

		return this;
	}

	@Override
	public boolean isReady() {
		return bytes.length > 0;
	}

	@Override
	public byte[] getBytes() {
		return bytes;
	}
}
