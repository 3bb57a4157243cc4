/*
 * Mutable holder for two public strings, both null until assigned.
 */
package model.pair;

public class StringPair {
    public String first;
    public String second;
}
