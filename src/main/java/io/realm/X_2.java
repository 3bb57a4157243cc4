/*
 * Declares an empty abstract subclass of Z_2 that adds no members.
 */
package io.realm;

public abstract class X_2 extends Z_2 {
}
