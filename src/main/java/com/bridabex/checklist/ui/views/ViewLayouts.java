/*
 * Declares a memberless abstract class; nothing in it can be called or read.
 */
package com.bridabex.checklist.ui.views;

public abstract class ViewLayouts {
}
