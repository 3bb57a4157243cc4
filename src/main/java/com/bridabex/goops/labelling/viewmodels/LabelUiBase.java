/*
 * Empty abstract base type with no members beyond one constant.
 */
package com.bridabex.goops.labelling.viewmodels;

public abstract class LabelUiBase {
    public static final int $stable = 0;
}
