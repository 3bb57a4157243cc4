package com.bridabex.goops.subventory;

/**
 * Has no members, so subclasses inherit only the type.
 */
public abstract class SubventoryBase {
}
