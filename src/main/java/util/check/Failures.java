/*
 * Each helper throws its named exception with the given message and never returns normally; the
 * Void variant can sit where an expression needs a value.
 */
package util.check;

public abstract class Failures {
   public static final void failIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void failIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final Void failIllegalStateReturning(String message) {
      throw new IllegalStateException(message);
   }

   public static final void failIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }
}
