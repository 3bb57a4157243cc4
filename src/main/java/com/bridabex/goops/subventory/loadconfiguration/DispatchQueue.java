/*
 * Empty type that is passed to the config loader and updater.
 */
package com.bridabex.goops.subventory.loadconfiguration;

public class DispatchQueue {
    public DispatchQueue() {
    }
}
