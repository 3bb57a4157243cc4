/*
 * Base for receivers handed single byte values as ints.
 */
package com.starmicronics.starmgsio;

abstract class ByteListener {
	abstract void onByte(int value);
}
