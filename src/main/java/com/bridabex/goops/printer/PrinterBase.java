/*
 * Empty abstract base type; it declares no fields or methods to inherit.
 */
package com.bridabex.goops.printer;

public abstract class PrinterBase {
}
