/*
 * Two public, static, non-final int fields that any caller can reassign.
 */
package com.bridabex.goops;

public abstract class XmlResources {
    public static int floating_numbers_keyboard = 2132344836;
    public static int provider_paths = 2132344838;
}
