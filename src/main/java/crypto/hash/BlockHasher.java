/*
 * Buffers input into blocks of blockSize bytes and passes each full block to processBlock. finish
 * builds padding from the running byte count, pushes it through the same buffer, writes the digest
 * into the caller's array, then calls reset and zeroes the count.
 */
package crypto.hash;

public abstract class BlockHasher {
   private final int blockSize;
   private final int digestSize;
   private final byte[] buffer;
   private int bufferOffset;
   /**
    * Bytes accepted by update since the last finish; makePadding receives this total.
    */
   private long byteCount;

   public BlockHasher(int blockSize, int digestSize) {
      this.blockSize = blockSize;
      this.digestSize = digestSize;
      this.buffer = new byte[blockSize];
   }

   public final byte[] digest() {
      byte[] result = new byte[this.digestSize];
      this.finish(result);
      return result;
   }

   /**
    * Each pass copies exactly the block's free space, so buffered bytes plus padding must fill
    * whole blocks; e.g. 64-byte blocks with 10 bytes buffered need 54 or 118 padding bytes.
    */
   public final void finish(byte[] out) {
      // Append the padding and push it through the block function one block at a time.
      byte[] padding = this.makePadding(this.byteCount);
      int length;
      for (int offset = 0; offset < padding.length; offset += length) {
         int blockSize = this.blockSize;
         int bufferOffset = this.bufferOffset;
         length = blockSize - bufferOffset;
         System.arraycopy(padding, offset, this.buffer, bufferOffset, length);
         this.processBlock(this.buffer);
         this.bufferOffset = 0;
      }
      this.writeDigest(out);
      this.reset();
      this.byteCount = 0L;
   }

   public final int getBlockSize() {
      return this.blockSize;
   }

   public final BlockHasher update(byte[] input, int offset, int length) {
      int remaining = length;
      while (remaining > 0) {
         // Capped at the free space; e.g. with 60 bytes buffered and 10 new bytes, 4 bytes
         // complete the block, which is processed, and the other 6 stay buffered.
         int count = Math.min(this.blockSize - this.bufferOffset, remaining);
         System.arraycopy(input, offset, this.buffer, this.bufferOffset, count);
         remaining -= count;
         offset += count;
         int newOffset = this.bufferOffset + count;
         this.bufferOffset = newOffset;
         int blockSize = this.blockSize;
         if (newOffset >= blockSize) {
            this.bufferOffset = newOffset - blockSize;
            this.processBlock(this.buffer);
         }
      }
      this.byteCount += (long) length;
      return this;
   }

   protected abstract void writeDigest(byte[] out);

   protected abstract byte[] makePadding(long byteCount);

   protected abstract void reset();

   protected abstract void processBlock(byte[] block);
}
