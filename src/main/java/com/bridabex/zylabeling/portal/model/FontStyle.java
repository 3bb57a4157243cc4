/*
 * Enumerates four font styles: regular, bold, italic and a combined bold-italic.
 */
package com.bridabex.zylabeling.portal.model;

public enum FontStyle {
    REGULAR,
    BOLD,
    ITALIC,
    BOLDITALIC
}
