/*
 * Holds one static method, apply, whose body does nothing.
 */
package com.bridabex.goops.utilities;

public abstract class ScreenHelper {
    public static void apply(){
    }
}
