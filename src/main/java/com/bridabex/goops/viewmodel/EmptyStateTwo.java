/*
 * Stateless subclass whose own $stable constant hides the one it inherits.
 */
package com.bridabex.goops.viewmodel;

public final class EmptyStateTwo extends ComposeStableBase {
    public static final int $stable = 0;
}
