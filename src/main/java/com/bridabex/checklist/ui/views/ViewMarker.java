/*
 * An empty abstract class: no fields or methods are declared in it.
 */
package com.bridabex.checklist.ui.views;

public abstract class ViewMarker {
}
