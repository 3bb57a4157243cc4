/*
 * Two-value state, PREPPING or THAWING, declared in that order.
 */
package com.bridabex.goops.utilities;

public enum ThawState {
    PREPPING, THAWING;
}
