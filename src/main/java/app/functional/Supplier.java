/*
 * Untyped supplier whose get returns an Object on each call.
 */
package app.functional;

public interface Supplier {

    Object get();

}
