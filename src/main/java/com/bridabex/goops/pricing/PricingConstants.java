/*
 * Declares an empty abstract type with no constants or members.
 */
package com.bridabex.goops.pricing;

public abstract class PricingConstants {
}
