/*
 * No-argument callback run when an operation, or its exclusive wrapper, finishes.
 */
package com.bridabex.goops.subventory.operations.core;

abstract public class SimpleOperationClosure {
    abstract public void callback();
}
