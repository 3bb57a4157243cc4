/*
 * Holds only a public constant $stable of 0 and nothing else.
 */
package com.bridabex.goops.viewmodel;

public abstract class ComposeStableBaseTwo {
    public static final int $stable = 0;
}
