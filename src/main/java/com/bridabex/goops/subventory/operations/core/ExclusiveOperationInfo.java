/*
 * Collects the completions waiting on one exclusive operation, run in insertion order.
 */
package com.bridabex.goops.subventory.operations.core;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveOperationInfo {
    public List<SimpleOperationClosure> completions = new ArrayList<SimpleOperationClosure>();
}
