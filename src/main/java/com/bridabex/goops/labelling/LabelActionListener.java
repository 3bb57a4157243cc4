/*
 * Single callback for one action that takes no arguments and returns nothing.
 */
package com.bridabex.goops.labelling;

public interface LabelActionListener {
    void onAction();
}
