/*
 * Holds one int id as a public, non-final static field.
 */
package app.viewmodel;

public abstract class ViewIds {

  public static int view_tree_view_model_store_owner = 0x7f0b0d72;
}
