/*
 * Computes MD5 digests on top of BlockHasher. Input arrives in 64-byte blocks, and processBlock
 * folds each one into a four-word state that reset seeds. makePadding supplies the closing bytes
 * and writeDigest emits the 16-byte result. The state and scratch arrays are reused across blocks,
 * so one instance serves one message at a time.
 */
package crypto.hash

import kotlin.math.abs
import kotlin.math.sin

public class Md5Digest : BlockHasher(64, 16) {
    protected override fun writeDigest(out: ByteArray) {
        for (i in 0..15) {
            // Word i/4 yields output byte i by shifting 0, 8, 16 or 24 bits, so each word is
            // written least significant byte first.
            out[i] = (state[i / 4] ushr 8 * (i % 4)).toByte()
        }
    }

    protected override fun makePadding(length: Long): ByteArray {
        // One 0x80 byte plus an 8-byte length must fit, so a 55-byte message gets 9 padding bytes
        // in one block, while a 56-byte message spills into a second block and gets 72.
        val messageLength = (length + 8) / getBlockSize() + 1
        val bits = length * 8
        val padding = (messageLength * getBlockSize() - length).toInt()
        val paddingBytes = ByteArray(padding).also { it[0] = -0x80 }
        for (i in 0..7) {
            paddingBytes[paddingBytes.size - 8 + i] = (bits ushr 8 * i).toByte()
        }
        return paddingBytes
    }

    protected override fun reset() {
        state[0] = INIT_A
        state[1] = INIT_B
        state[2] = INIT_C
        state[3] = INIT_D
    }

    private val state = IntArray(4)
    private val savedState = IntArray(4)
    private val buffer2 = IntArray(16)

    /**
     * Must stay below the array declarations, because initializers run in textual order and state
     * is still unset before them.
     */
    init {
        reset()
    }

    protected override fun processBlock(input: ByteArray) {
        for (i in 0 until 64) {
            // Shifts each byte in from the top, so after four bytes word 0 holds input[0] in its
            // low bits, giving a little-endian load.
            buffer2[i ushr 2] = input[i].toInt().shl(24) or (buffer2[i ushr 2] ushr 8)
        }
        val buf = buffer2
        for (i in state.indices) savedState[i] = state[i]
        for (i in 0 until 64) {
            val j: Int = i ushr 4
            val f = when (j) {
                0 -> state[2] xor state[3] and state[1] xor state[3]  // == (state[1] & state[2]) | (~state[1] & state[3])
                1 -> (state[2] and state[3].inv()) or (state[1] and state[3])
                2 -> state[1] xor state[2] xor state[3]
                else -> state[3].inv() or state[1] xor state[2]
            }
            val k = when (j) {
                0 -> i
                1 -> (5 * i + 1) and 0xF
                2 -> (3 * i + 5) and 0xF
                else -> 7 * i and 0xF
            }
            val value = state[0] + f + buf[k] + SINE_TABLE[i]
            state[0] = state[3]
            state[3] = state[2]
            state[2] = state[1]
            state[1] = state[1] + value.rotateLeft(SHIFTS[i and 3 or (j shl 2)])
        }
        for (i in 0..3) {
            state[i] += savedState[i]
        }
    }

    companion object : HashComputer({ Md5Digest() }) {
        private const val INIT_A = 0x67452301.toInt()
        private const val INIT_B = 0xEFCDAB89L.toInt()
        private const val INIT_C = 0x98BADCFEL.toInt()
        private const val INIT_D = 0x10325476
        private val SHIFTS = intArrayOf(7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21)
        private val SINE_TABLE = IntArray(64) {
            (abs(sin((it + 1.0))) * (1L shl 32)).toLong().toInt()
        }
    }
}
