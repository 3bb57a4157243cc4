/*
 * Hashes input through HashHelper with the Md5Digest companion computer.
 */
package crypto.hash;

public abstract class HashFacade {
   public static final byte[] hash(byte[] input) {
      return HashHelper.hashWith(input, Md5Digest.Companion);
   }
}
