/*
 * Lists seven request kinds; the constants carry no values or behavior.
 */
package com.bridabex.goops.subventory.utilities;

public enum RequestType {
    COMMON,
    GOVENTORY,
    MOCKPOSAGENT,
    DEFAULT,
    LICENSE,
    COMMON_TOKENLESS,
    DEFAULT_TOKENLESS
}
