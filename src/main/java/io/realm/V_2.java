/*
 * Declares a single method, a, that takes one Object and returns nothing.
 */
package io.realm;

public interface V_2 {
    void a(Object t);
}
