/*
 * Lets an object pass itself to a StoreVisitor through accept.
 */
package app.database.migration;

public interface StoreVisitable {

  void accept(StoreVisitor visitor);
}
