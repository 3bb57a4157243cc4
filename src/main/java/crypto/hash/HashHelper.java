/*
 * Hands hashing of a byte array to the given HashComputer.
 */
package crypto.hash;

public abstract class HashHelper {
   public static final byte[] hashWith(byte[] input, HashComputer computer) {
      return computer.hash(input);
   }
}
