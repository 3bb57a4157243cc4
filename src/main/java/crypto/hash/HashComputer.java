/*
 * Hashes a byte array by taking a BlockHasher from the factory on each call, feeding it all the
 * input in one update, then taking its digest.
 */
package crypto.hash;

import kotlin.jvm.functions.Function0;

public abstract class HashComputer {
   private final Function0 factory;

   public HashComputer(Function0 factory) {
      this.factory = factory;
   }

   public final byte[] hash(byte[] input) {
      BlockHasher hasher = (BlockHasher)this.factory.invoke();
      hasher.update(input, 0, input.length);
      return hasher.digest();
   }
}
