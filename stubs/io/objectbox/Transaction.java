// Stand-in for ObjectBox's Transaction (see BoxStore): the in-memory store serialises writes on itself, so a transaction
// carries nothing.
package io.objectbox;

public class Transaction {
}
