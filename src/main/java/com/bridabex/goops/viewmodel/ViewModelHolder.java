package com.bridabex.goops.viewmodel;

/**
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
public abstract class ViewModelHolder {

}
