package crypto.hash;

import callback.ActionCallback;

public abstract class HashComputer {
   private final ActionCallback factory;

   public HashComputer(ActionCallback factory) {
      this.factory = factory;
   }

   public final byte[] hash(byte[] input) {
      // The factory must return a BlockHasher, or the cast fails.
      BlockHasher hasher = (BlockHasher)this.factory.invoke();
      hasher.update(input, 0, input.length);
      return hasher.digest();
   }
}
